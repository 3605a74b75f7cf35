/*
 * Holds one asset's tombstone metadata and image references as thirteen string fields and exposes
 * them as OSID parts. getParts wraps the cached values in Part objects. createPart overwrites one
 * field, writes the same value to the matching column of the asset table row keyed by the asset id
 * string, and returns a Part for it. Each write opens its own JDBC connection using the URL and
 * credentials held by the shared Settings singleton, and getRecordStructure hands out the
 * RecordStructure describing these fields.
 */
package edu.mit.visualizingcultures.repository.blackships;

import edu.mit.visualizingcultures.repository.rvc.PartIterator;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.Vector;

import org.osid.repository.RepositoryException;
import org.osid.shared.Id;

public class Record implements org.osid.repository.Record {

    /**
     * Shared singleton supplying the id manager, logging and database connection settings used
     * throughout this class.
     */
    private Settings settings = Settings.getInstance();

    /**
     * Key of this record's row in the asset table; bound as the asset_id parameter of every UPDATE
     * and passed to each Part.
     */
    private String assetIdString = null;;
    /**
     * Owning asset, handed unchanged to every Part this record builds.
     */
    private org.osid.repository.Asset asset = null;

    /**
     * Created anew in the constructor, so two Record objects for the same asset carry different
     * ids.
     */
    private Id id = null;

    /**
     * Copies the supplied column values verbatim, so null arguments stay null. Any failure,
     * including one from the id manager, is logged and rethrown as a RepositoryException with a
     * generic message.
     */
    protected Record(String assetIdString, org.osid.repository.Asset asset, String title_variant, String creator, String date, String format, String medium, String dimensions, String source, String keywords, String subject, String copyright_notes, String thumbnail, String medium_image, String large_image) throws RepositoryException {
        try {
            this.id = this.settings.getIdManager().createId();
            this.assetIdString = assetIdString;
            this.asset = asset;
            this.titleVariant = title_variant;
            this.creator = creator;
            this.date = date;
            this.format = format;
            this.medium = medium;
            this.dimensions = dimensions;
            this.source = source;
            this.keywords = keywords;            
            this.subject = subject;            
            this.copyrightNotes = copyright_notes;            
            this.thumbnail = thumbnail;
            this.mediumImage = medium_image;
            this.largeImage = large_image;

        } catch (Throwable t) {
            this.settings.log(t);
            this.settings.debugTrace(t);
            throw new RepositoryException("Operation failed ");
        }
    }
    
    /**
     * Fixed label shared by every record of this kind.
     */
    public String getDisplayName() throws RepositoryException {
        return "Tombstone and Image References";
    }

    public Id getId()  throws RepositoryException {
        return this.id;
    }
    /**
     * Always throws, because the display name is a constant.
     */
    public void updateDisplayName(String displayName)  throws RepositoryException {
        throw new RepositoryException("Unimplemented method ");
    }


    /**
     * Cached column values, one per part structure; createPart overwrites them and getParts reads
     * them.
     */
    private String titleVariant = null;
    private String creator = null;
    private String date = null;
    private String format = null;
    private String medium = null;
    private String dimensions = null;
    private String source = null;
    private String keywords = null;
    private String subject = null;
    private String copyrightNotes = null;
    private String thumbnail = null;
    private String mediumImage = null;
    private String largeImage = null;

    /**
     * Maps the part structure's id string to one field and one asset table column, stores the
     * value locally, runs a single UPDATE for that column and returns a Part built from the new
     * value. The value must be a String, and anything else fails the cast and surfaces as
     * Operation failed. Example: Format.PartStructureId with value "woodblock print" sets format,
     * binds ("woodblock print", assetIdString) into UPDATE asset SET format = ? WHERE asset_id = ?
     * and returns a Part with id Format.PartId and column format.
     */
    public org.osid.repository.Part createPart(Id partStructureId, Serializable value) throws RepositoryException {

        String statement = "";
        int result = -1;

        org.osid.repository.Part part = null;
        boolean unknown_id = false;

        // update local variable, remember SQL statement for updating DB that happens later
        Connection conn = null;
        try {
            String idString = partStructureId.getIdString();

            // Id strings are compared exactly and case-sensitively; only the thirteen strings
            // tested below match, and any other id ends in the unknown branch.
            if (idString.equals("TitleAlternate.PartStructureId")) {                

                this.titleVariant = (String)value;

                statement = "UPDATE asset SET title_variant = ? WHERE asset_id = ?";                
            
                part = new Part("TitleAlternate.PartId", new TitleAlternatePartStructure(), this.assetIdString, this.asset, "title_variant", this.titleVariant);
                
            } else if (idString.equals("Creator.PartStructureId")) {                                

                this.creator = (String)value;

                statement = "UPDATE asset SET creator = ? WHERE asset_id = ?";
            
                part = new Part("Creator.PartId", new CreatorPartStructure(), this.assetIdString, this.asset, "creator", this.creator);

            } else if (idString.equals("Date.PartStructureId")) {                                

                this.date = (String)value;

                statement = "UPDATE asset SET date = ? WHERE asset_id = ?";
            
                part = new Part("Date.PartId", new DatePartStructure(), this.assetIdString, this.asset, "date", this.date);

            } else if (idString.equals("Format.PartStructureId")) {                   
         
                this.format = (String)value;

                statement = "UPDATE asset SET format = ? WHERE asset_id = ?";
            
                part = new Part("Format.PartId", new FormatPartStructure(), this.assetIdString, this.asset, "format", this.format);
                
            } else if (idString.equals("Medium.PartStructureId")) {                                

                this.medium = (String)value;

                statement = "UPDATE asset SET medium = ? WHERE asset_id = ?";
            
                part = new Part("Medium.PartId", new MediumPartStructure(), this.assetIdString, this.asset, "medium", this.medium);
                
            } else if (idString.equals("Dimensions.PartStructureId")) {                                

                this.dimensions = (String)value;

                statement = "UPDATE asset SET dimensions = ? WHERE asset_id = ?";
            
                part = new Part("Dimensions.PartId", new DimensionsPartStructure(), this.assetIdString, this.asset, "dimensions", this.dimensions);
                
            } else if (idString.equals("Source.PartStructureId")) {                                

                this.source = (String)value;

                statement = "UPDATE asset SET source = ? WHERE asset_id = ?";
            
                part = new Part("Source.PartId", new SourcePartStructure(), this.assetIdString, this.asset, "source", this.source);                
            
            } else if (idString.equals("Keywords.PartStructureId")) {                                

                this.keywords = (String)value;

                statement = "UPDATE asset SET keywords = ? WHERE asset_id = ?";
            
                part = new Part("Keywords.PartId", new KeywordsPartStructure(), this.assetIdString, this.asset, "keywords", this.keywords);
                
            } else if (idString.equals("Subject.PartStructureId")) {                                

                this.subject = (String)value;

                statement = "UPDATE asset SET subject = ? WHERE asset_id = ?";
            
                part = new Part("Subject.PartId", new SubjectPartStructure(), this.assetIdString, this.asset, "subject", this.subject);
                
            } else if (idString.equals("CopyrightNotes.PartStructureId")) {                                

                this.copyrightNotes = (String)value;

                statement = "UPDATE asset SET copyright_notes = ? WHERE asset_id = ?";
            
                part = new Part("CopyrightNotes.PartId", new CopyrightNotesPartStructure(), this.assetIdString, this.asset, "copyright_notes", this.copyrightNotes);
                
            } else if (idString.equals("Thumbnail.PartStructureId")) {                                

                this.thumbnail = (String)value;

                statement = "UPDATE asset SET thumbnail = ? WHERE asset_id = ?";
            
                part = new Part("Thumbnail.PartId", new ThumbnailPartStructure(), this.assetIdString, this.asset, "thumbnail", this.thumbnail);
                
            } else if (idString.equals("MediumImage.PartStructureId")) {                                

                this.mediumImage = (String)value;

                statement = "UPDATE asset SET medium_image = ? WHERE asset_id = ?";
            
                part = new Part("MediumImage.PartId", new MediumImagePartStructure(), this.assetIdString, this.asset, "medium_image", this.mediumImage);
                
            } else if (idString.equals("LargeImage.PartStructureId")) {                                

                this.largeImage = (String)value;

                statement = "UPDATE asset SET large_image = ? WHERE asset_id = ?";
            
                part = new Part("LargeImage.PartId", new LargeImagePartStructure(), this.assetIdString, this.asset, "large_image", this.largeImage);

            } else {
                // No field, statement or part is set, so the database step is skipped and control
                // falls through to the code after the try block.
                unknown_id = true;
            }
            

            // update to DB
            if (!unknown_id) {
                // A new connection is opened per call from the Settings credentials and closed
                // right after the update; no connection is kept on the object.
                conn = DriverManager.getConnection(this.settings.getDbUrl(), this.settings.getDbUser(), this.settings.getDbPassword()); 

                // Values are bound as parameters rather than spliced into the SQL text, so quotes
                // in metadata need no escaping.
                PreparedStatement stmt = conn.prepareStatement(statement);
                // The same string just stored in the field is written, so after success the object
                // and the row hold one value.
                stmt.setString(1, (String)value);
                stmt.setString(2, this.assetIdString);
           
                result = stmt.executeUpdate();
                
                // Closed before returning so each call releases its connection; an exception
                // before this point is handled by the catch below.
                conn.close();                

                return part;
            }
            
        } catch (Throwable t) {
            // Closes the connection if one was opened. Errors from close, including the case where
            // no connection exists yet, are ignored so the original failure is what gets reported.
            try {
                conn.close();
            } catch (Exception e) {
            }            
            // The chosen SQL text is logged alongside the throwable to show which column was being
            // written.
            this.settings.log(statement);
            this.settings.log(t);
            this.settings.debugTrace(t);
            throw new RepositoryException("Operation failed ");
        }

        // Control arrives here only for an unmatched id, when result still holds its initial -1,
        // which selects the Unknown Id exception.
        if (result == 0) {
            this.settings.log(statement);
            throw new RepositoryException("Operation failed ");
        } else {
            throw new RepositoryException("Unknown Id ");   
        }
    }

    /**
     * Always throws; parts cannot be removed through this record.
     */
    public void deletePart(Id partId)  throws RepositoryException {
        throw new RepositoryException("Unimplemented method ");
    }


    /**
     * Builds fourteen new Part objects from the current field values on every call, following the
     * same order as createPart's branches, and wraps them in an iterator.
     */
    public org.osid.repository.PartIterator getParts()  throws RepositoryException {

        Vector result = new Vector();

        try {
            result.addElement(new Part("TitleAlternate.PartId", new TitleAlternatePartStructure(), this.assetIdString, this.asset, "title_variant", this.titleVariant));
            result.addElement(new Part("Creator.PartId", new CreatorPartStructure(), this.assetIdString, this.asset, "creator", this.creator));            
            result.addElement(new Part("Date.PartId", new DatePartStructure(), this.assetIdString, this.asset, "date", this.date));  
            result.addElement(new Part("Format.PartId", new FormatPartStructure(), this.assetIdString, this.asset, "format", this.format));
            result.addElement(new Part("Medium.PartId", new MediumPartStructure(), this.assetIdString, this.asset, "medium", this.medium));
            result.addElement(new Part("Dimensions.PartId", new DimensionsPartStructure(), this.assetIdString, this.asset, "dimensions", this.dimensions));
            result.addElement(new Part("Source.PartId", new SourcePartStructure(), this.assetIdString, this.asset, "source", this.source));
            result.addElement(new Part("Keywords.PartId", new KeywordsPartStructure(), this.assetIdString, this.asset, "keywords", this.keywords));
            result.addElement(new Part("Subject.PartId", new SubjectPartStructure(), this.assetIdString, this.asset, "subject", this.subject));
            result.addElement(new Part("CopyrightNotes.PartId", new CopyrightNotesPartStructure(), this.assetIdString, this.asset, "copyright_notes", this.copyrightNotes));
            result.addElement(new Part("Thumbnail.PartId", new ThumbnailPartStructure(), this.assetIdString, this.asset, "thumbnail", this.thumbnail));
            result.addElement(new Part("MediumImage.PartId", new MediumImagePartStructure(), this.assetIdString, this.asset, "medium_image", this.mediumImage));
            result.addElement(new Part("LargeImage.PartId", new LargeImagePartStructure(), this.assetIdString, this.asset, "large_image", this.largeImage));
            // The URL part is built from the same large_image column name and largeImage value as
            // the LargeImage part above.
            result.addElement(new Part("URL.PartId", new URLPartStructure(), this.assetIdString, this.asset, "large_image", this.largeImage));
            
        } catch (Throwable t) {
            // Errors while building parts are logged and rethrown generically, so no partial
            // iterator is returned.
            this.settings.log(t);
            throw new RepositoryException("Operation failed ");
        }

        return(new PartIterator(result));
    }

    /**
     * Returns a new RecordStructure per call; its constructor throws if the id lookup fails.
     */
    public org.osid.repository.RecordStructure getRecordStructure()  throws RepositoryException {
        return(new RecordStructure());
    }

}
