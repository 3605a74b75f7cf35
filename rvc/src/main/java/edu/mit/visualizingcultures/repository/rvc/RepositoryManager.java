/*
 * Lists the repositories found in the asset table and finds a repository or an asset by Id. Calls
 * must run in order: assignOsidContext stores the context, then assignConfiguration hands it with
 * the properties to Settings.loadSettings and loads the JDBC driver. Only after that do the
 * database methods work. getRepositories runs a fresh query on each call, and getRepository and
 * getAsset build on it, scanning the resulting list in order.
 */
package edu.mit.visualizingcultures.repository.rvc;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Properties;
import java.util.Vector;

import org.osid.OsidContext;
import org.osid.repository.RepositoryException;
import org.osid.shared.Id;

/**
 * Serves one read-only Repository for each distinct repository_id in the asset table, under the
 * single type edu.mit/repository/multimedia.
 */
public class RepositoryManager implements org.osid.repository.RepositoryManager {

    /**
     * Kept only so that assignConfiguration can pass it on. If assignConfiguration runs first, a
     * null context is passed.
     */
    private OsidContext context = null;
    private Settings settings = Settings.getInstance();
    private org.osid.shared.Type repositoryType = new Type("edu.mit", "repository", "multimedia");

    public void assignOsidContext(OsidContext context) throws RepositoryException {
        this.context = context;
    }

    /**
     * Loads Settings with the context assigned before, then the JDBC driver.
     */
    public void assignConfiguration(Properties configuration) throws RepositoryException {
        // A failure here throws at once, before the driver is loaded.
        settings.loadSettings(configuration, context);
        try {
            // Loading the class registers the driver with DriverManager. A failure is only logged,
            // so the error shows up later when a connection is requested.
            Class.forName("com.mysql.jdbc.Driver");
        } catch (Exception ex) {
            settings.log("Could not instantiate JDBC driver");
        }
    }

    public org.osid.repository.RepositoryIterator getRepositories() throws RepositoryException {
        Vector result = new Vector();
        Connection conn = null;
        try {
            conn = DriverManager.getConnection(settings.getDbUrl(), settings.getDbUser(), settings.getDbPassword());
            // Sorted by id string, which fixes the order in which getRepository compares and
            // getAsset searches.
            ResultSet resultset = conn.createStatement().executeQuery("SELECT DISTINCT repository_id FROM asset ORDER BY repository_id");
            while (resultset.next()) {
                // Each Repository resolves its Id when built. One failed lookup aborts the whole
                // listing with "Operation failed ".
                result.addElement(new Repository(resultset.getString("repository_id")));
            }
            conn.close();
        } catch (Throwable t) {
            try {
                conn.close();
            } catch (Exception ex) {
            }
            settings.log(t);
            throw new RepositoryException("Operation failed ");
        }
        return new RepositoryIterator(result);
    }

    public org.osid.repository.Repository getRepository(Id repositoryId) throws RepositoryException {
        if (repositoryId == null) {
            throw new RepositoryException("Null argument");
        }
        // Queries the database again on every lookup, then compares Ids one by one with isEqual.
        org.osid.repository.RepositoryIterator repositoryIterator = getRepositories();
        while (repositoryIterator.hasNextRepository()) {
            org.osid.repository.Repository nextRepository = repositoryIterator.nextRepository();
            try {
                if (repositoryId.isEqual(nextRepository.getId())) {
                    return nextRepository;
                }
            } catch (org.osid.shared.SharedException ex) {
                settings.log(ex);
                throw new RepositoryException("Operation failed ");
            }
        }
        // Also reached when the asset table is empty.
        throw new RepositoryException("Unknown Id ");
    }

    /**
     * The first repository that holds the asset gives it.
     */
    public org.osid.repository.Asset getAsset(Id assetId) throws RepositoryException {
        if (assetId == null) {
            throw new RepositoryException("Null argument");
        }
        org.osid.repository.RepositoryIterator repositoryIterator = getRepositories();
        while (repositoryIterator.hasNextRepository()) {
            try {
                // Any RepositoryException from one repository, a missing asset or a database error
                // alike, is only traced, and the next repository is tried. For example, with
                // repositories "a" and "b" and the asset stored in "b", "a" throws "Unknown Id ",
                // which is traced, and "b" returns the asset.
                return repositoryIterator.nextRepository().getAsset(assetId);
            } catch (RepositoryException ex) {
                settings.debugTrace(ex);
            }
        }
        throw new RepositoryException("Unknown Id ");
    }

    /**
     * The single type, built from the same strings as Repository.getType.
     */
    public org.osid.shared.TypeIterator getRepositoryTypes() throws RepositoryException {
        Vector vector = new Vector();
        vector.addElement(repositoryType);
        return new TypeIterator(vector);
    }

    public org.osid.repository.RepositoryIterator getRepositoriesByType(org.osid.shared.Type repositoryType) throws RepositoryException {
        // Throws even for the one type that getRepositoryTypes lists.
        throw new RepositoryException("Unimplemented method ");
    }

    public org.osid.repository.AssetIterator getAssetsBySearch(org.osid.repository.Repository[] repositories, Serializable searchCriteria, org.osid.shared.Type searchType, org.osid.shared.Properties searchProperties) throws RepositoryException {
        throw new RepositoryException("Unimplemented method ");
    }

    public Id copyAsset(org.osid.repository.Repository repository, Id assetId) throws RepositoryException {
        throw new RepositoryException("Unimplemented method ");
    }
}
