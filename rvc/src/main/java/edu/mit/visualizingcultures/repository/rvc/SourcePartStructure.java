/*
 * Describes the fixed "Source" part structure: an optional, non-repeatable part that the
 * repository doesn't fill itself, with no child part structures. Its Id comes from the shared
 * Settings id manager at construction, so Settings.loadSettings must have loaded that manager
 * first. The getters return values fixed at construction.
 */
package edu.mit.visualizingcultures.repository.rvc;

import java.util.Vector;

import org.osid.repository.PartStructure;
import org.osid.repository.RepositoryException;
import org.osid.shared.Id;
import org.osid.types.mit.SourcePartStructureType;

public class SourcePartStructure implements PartStructure {

    private Settings settings = Settings.getInstance();

    private String displayName = "Source";
    private String description = "Source";
    private String idString = "Source.PartStructureId";
    private Id id = null;
    private org.osid.shared.Type type = new SourcePartStructureType();

    /**
     * Turns the fixed id string into an Id. A missing or failing id manager is logged and a
     * RepositoryException is thrown; in debug mode the trace is written twice, because log already
     * traces.
     */
    protected SourcePartStructure() throws RepositoryException {
        try {
            id = settings.getIdManager().getId(idString);
        } catch (Throwable t) {
            settings.log(t);
            settings.debugTrace(t);
            throw new RepositoryException("Operation failed ");
        }
    }

    public String getDisplayName() throws RepositoryException {
        return displayName;
    }

    public String getDescription() throws RepositoryException {
        return description;
    }

    public Id getId() throws RepositoryException {
        return id;
    }

    public org.osid.shared.Type getType() throws RepositoryException {
        return type;
    }

    /**
     * Iterates an empty Vector, so callers find no nested part structures.
     */
    public org.osid.repository.PartStructureIterator getPartStructures() throws RepositoryException {
        return new PartStructureIterator(new Vector());
    }

    public org.osid.repository.RecordStructure getRecordStructure() throws RepositoryException {
        // A new ContentRecordStructure on every call.
        return new ContentRecordStructure();
    }

    public boolean isMandatory() throws RepositoryException {
        return false;
    }

    public boolean isPopulatedByRepository() throws RepositoryException {
        return false;
    }

    public boolean isRepeatable() throws RepositoryException {
        return false;
    }

    /**
     * Accepts every part without looking at it.
     */
    public boolean validatePart(org.osid.repository.Part part) throws RepositoryException {
        return true;
    }

    public void updateDisplayName(String displayName) throws RepositoryException {
        throw new RepositoryException("Unimplemented method ");
    }

}
