/*
 * Reads the rows of the asset table whose repository_id equals this repository's id string and
 * builds an Asset from each row. getAssets, getAssetsByType and getAsset all go through
 * selectAssets, which opens a JDBC connection on every call with the URL, user and password held
 * in Settings. Those values and the JDBC driver come from RepositoryManager.assignConfiguration,
 * which therefore has to run first. Nothing is cached, so every call queries the database again.
 * Creating, deleting, searching, copying and status methods all throw a RepositoryException.
 */
package edu.mit.visualizingcultures.repository.rvc;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

import org.osid.repository.RepositoryException;
import org.osid.shared.Id;
import org.osid.types.mit.ImageAssetType;

/**
 * The read-only Repository of the assets whose repository_id is this Repository's id string.
 */
public class Repository implements org.osid.repository.Repository {

    /**
     * Assigned as a field initializer, so it is set before the constructor body uses its id
     * manager.
     */
    private Settings settings = Settings.getInstance();
    private String repositoryIdString = null;
    private Id repositoryId = null;
    /**
     * Built from the same three strings as RepositoryManager.repositoryType, so what the manager
     * reports matches what each repository returns here.
     */
    private org.osid.shared.Type repositoryType = new Type("edu.mit", "repository", "multimedia");
    /**
     * The one asset type: getAssetTypes reports only this, and getAssetsByType accepts only a Type
     * equal to it.
     */
    private org.osid.shared.Type assetType = new ImageAssetType();

    /**
     * Needs the id manager that Settings.loadSettings sets up; a failed lookup is logged and
     * rethrown.
     */
    protected Repository(String repositoryIdString) throws RepositoryException {
        try {
            // The raw id string is kept because the SQL filter and the display name both use it.
            this.repositoryIdString = repositoryIdString;
            repositoryId = settings.getIdManager().getId(repositoryIdString);
        } catch (Throwable t) {
            settings.log(t);
            throw new RepositoryException("Operation failed ");
        }
    }

    /**
     * The display name is the repository_id value itself, for example "prints" gives "prints".
     */
    public String getDisplayName() throws RepositoryException {
        return repositoryIdString;
    }

    public Id getId() throws RepositoryException {
        return repositoryId;
    }

    public org.osid.shared.Type getType() throws RepositoryException {
        return repositoryType;
    }

    /**
     * Builds every Asset of this repository before iteration starts, so a large repository is held
     * in memory as a whole.
     */
    public org.osid.repository.AssetIterator getAssets() throws RepositoryException {
        return new AssetIterator(selectAssets(null));
    }

    public org.osid.repository.AssetIterator getAssetsByType(org.osid.shared.Type assetType) throws RepositoryException {
        // Checked first, because isEqual is called on the argument on the next line.
        if (assetType == null) {
            throw new RepositoryException("Null argument");
        }
        // A different type fails with "Unknown Type " instead of giving an empty iterator.
        if (!assetType.isEqual(this.assetType)) {
            throw new RepositoryException("Unknown Type ");
        }
        return getAssets();
    }

    public org.osid.repository.Asset getAsset(Id assetId) throws RepositoryException {
        if (assetId == null) {
            throw new RepositoryException("Null argument");
        }
        Vector result = null;
        try {
            // The Id's string becomes the asset_id parameter. A failure to read that string is
            // logged and rethrown as "Operation failed ".
            result = selectAssets(assetId.getIdString());
        } catch (org.osid.shared.SharedException ex) {
            settings.log(ex);
            throw new RepositoryException("Operation failed ");
        }
        // No matching row gives "Unknown Id ". When several rows share the asset id, only the
        // first the database returns is used.
        if (result.isEmpty()) {
            throw new RepositoryException("Unknown Id ");
        }
        return (org.osid.repository.Asset) result.firstElement();
    }

    /**
     * Reads this repository's rows, only the one with the asset id string when it is not null,
     * and builds an Asset from each row.
     */
    private Vector selectAssets(String assetIdString) throws RepositoryException {
        // Both ids are bound as parameters. The second placeholder is appended only when an asset
        // id is given, and it is bound under the same condition, so the placeholder count always
        // matches.
        String statement = "SELECT asset_id, display_name, description, title_variant, creator, date, format, medium, dimensions, source, keywords, subject, copyright_notes, thumbnail, medium_image, large_image FROM asset WHERE repository_id = ?"
            + (assetIdString != null ? " AND asset_id = ?" : "");
        Vector result = new Vector();
        Connection conn = null;
        try {
            // A new connection per call, resolved by DriverManager against the driver that the
            // manager loaded.
            conn = DriverManager.getConnection(settings.getDbUrl(), settings.getDbUser(), settings.getDbPassword());
            PreparedStatement stmt = conn.prepareStatement(statement);
            stmt.setString(1, repositoryIdString);
            if (assetIdString != null) {
                stmt.setString(2, assetIdString);
            }
            ResultSet resultset = stmt.executeQuery();
            while (resultset.next()) {
                // The columns are passed in the order the Asset constructor takes them, with this
                // repository's id string added last.
                result.addElement(new Asset(
                    resultset.getString("asset_id")
                  , resultset.getString("display_name")
                  , resultset.getString("description")
                  , resultset.getString("title_variant")
                  , resultset.getString("creator")
                  , resultset.getString("date")
                  , resultset.getString("format")
                  , resultset.getString("medium")
                  , resultset.getString("dimensions")
                  , resultset.getString("source")
                  , resultset.getString("keywords")
                  , resultset.getString("subject")
                  , resultset.getString("copyright_notes")
                  , resultset.getString("thumbnail")
                  , resultset.getString("medium_image")
                  , resultset.getString("large_image")
                  , repositoryIdString
                ));
            }
            // Closes the connection on success.
            conn.close();
        } catch (Throwable t) {
            // If getConnection itself failed, conn is still null and the resulting exception is
            // swallowed like any other close failure, so the original cause is the one logged.
            try {
                conn.close();
            } catch (Exception ex) {
            }
            // The logged statement shows the placeholders, not the bound values.
            settings.log(statement);
            settings.log(t);
            throw new RepositoryException("Operation failed ");
        }
        return result;
    }

    public org.osid.shared.TypeIterator getAssetTypes() throws RepositoryException {
        Vector vector = new Vector();
        vector.addElement(assetType);
        return new TypeIterator(vector);
    }

    /**
     * Lists only ContentRecordStructure, the structure Record.getRecordStructure also returns.
     */
    public org.osid.repository.RecordStructureIterator getRecordStructures() throws RepositoryException {
        Vector result = new Vector();
        result.addElement(new ContentRecordStructure());
        return new RecordStructureIterator(result);
    }

    /**
     * Only the display name is available. The description and every method below throw
     * "Unimplemented method ".
     */
    public String getDescription() throws RepositoryException {
        throw new RepositoryException("Unimplemented method ");
    }

    public org.osid.repository.Asset createAsset(String displayName, String description, org.osid.shared.Type assetType) throws RepositoryException {
        throw new RepositoryException("Unimplemented method ");
    }

    public void deleteAsset(Id assetId) throws RepositoryException {
        throw new RepositoryException("Unimplemented method ");
    }

    public org.osid.repository.RecordStructureIterator getMandatoryRecordStructures(org.osid.shared.Type assetType) throws RepositoryException {
        throw new RepositoryException("Unimplemented method ");
    }

    public org.osid.shared.TypeIterator getSearchTypes() throws RepositoryException {
        throw new RepositoryException("Unimplemented method ");
    }

    public org.osid.shared.TypeIterator getStatusTypes() throws RepositoryException {
        throw new RepositoryException("Unimplemented method ");
    }

    public org.osid.shared.Type getStatus(Id assetId) throws RepositoryException {
        throw new RepositoryException("Unimplemented method ");
    }

    public boolean validateAsset(Id assetId) throws RepositoryException {
        throw new RepositoryException("Unimplemented method ");
    }

    public void invalidateAsset(Id assetId) throws RepositoryException {
        throw new RepositoryException("Unimplemented method ");
    }

    public org.osid.repository.AssetIterator getAssetsBySearch(Serializable searchCriteria, org.osid.shared.Type searchType, org.osid.shared.Properties searchProperties) throws RepositoryException {
        throw new RepositoryException("Unimplemented method ");
    }

    public Id copyAsset(org.osid.repository.Asset asset) throws RepositoryException {
        throw new RepositoryException("Unimplemented method ");
    }
}
