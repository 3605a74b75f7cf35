/*
 * Describes the field layout that Record exposes: a fixed id looked up through the shared id
 * manager, constant descriptive strings and type, and an iterator over thirteen part structures in
 * the order Record.getParts lists them. Each call to getPartStructures builds new part structure
 * objects, so callers never share instances.
 */
package edu.mit.visualizingcultures.repository.blackships;

import edu.mit.visualizingcultures.repository.rvc.PartStructureIterator;
import edu.mit.visualizingcultures.repository.rvc.Type;

import java.util.Vector;

import org.osid.repository.RepositoryException;
import org.osid.shared.Id;

public class RecordStructure implements org.osid.repository.RecordStructure {

    private Settings settings = Settings.getInstance();

    private String idString = null;

    private Id id = null;

    /**
     * Resolves the fixed id string through the id manager. On failure, only the message is logged
     * and a generic RepositoryException is thrown.
     */
    protected RecordStructure() throws RepositoryException {
        try {
            this.id = this.settings.getIdManager().getId("Image.RecordStructureId");
        } catch (Throwable t) {
            this.settings.log(t.getMessage());
            throw new RepositoryException("Operation failed ");
        }
    }

    public org.osid.shared.Id getId()  throws RepositoryException {
        return this.id;
    }

    public String getDisplayName()  throws RepositoryException {
        return "Record Structure";
    }

    public String getDescription()  throws RepositoryException {
        return "Returns tombstone and three image sizes.";
    }

    public String getFormat()  throws RepositoryException {
        return "Strings";
    }

    public org.osid.shared.Type getType()  throws RepositoryException {
        // A new Type built from edu.mit, recordStructure and image is made per call, so callers
        // should compare types with isEqual rather than by reference.
        return new Type("edu.mit", "recordStructure", "image");
    }

    /**
     * Lists the thirteen structures that match the columns Record.createPart can write, in the
     * order Record.getParts uses. Any construction failure becomes Operation failed without
     * logging.
     */
    public org.osid.repository.PartStructureIterator getPartStructures()  throws RepositoryException {
        Vector results = new Vector();

        try {
            results.addElement(new TitleAlternatePartStructure());
            results.addElement(new CreatorPartStructure());
            results.addElement(new DatePartStructure());
            results.addElement(new FormatPartStructure());
            results.addElement(new MediumPartStructure());
            results.addElement(new DimensionsPartStructure());
            results.addElement(new SourcePartStructure());
            results.addElement(new KeywordsPartStructure());
            results.addElement(new SubjectPartStructure());
            results.addElement(new CopyrightNotesPartStructure());
            results.addElement(new ThumbnailPartStructure());
            results.addElement(new MediumImagePartStructure());
            results.addElement(new LargeImagePartStructure());
        } catch (Throwable t) {
            throw new RepositoryException("Operation failed ");
        }

        return(new PartStructureIterator(results));
    }

    public String getSchema() throws RepositoryException {
        return "Black Ships and Samurai";
    }

    public boolean isRepeatable() throws RepositoryException {
        return(false);
    }

    /**
     * Accepts any record without examining it.
     */
    public boolean validateRecord(org.osid.repository.Record record)  throws RepositoryException {
        return(true);
    }

    public void updateDisplayName(String displayName) throws RepositoryException {
        throw new RepositoryException("Unimplemented method ");
    }

}
