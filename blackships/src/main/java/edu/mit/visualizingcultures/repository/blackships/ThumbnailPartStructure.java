/*
 * Presents an asset's thumbnail field as an OSID part structure. The structure is optional,
 * single-valued and supplied by callers rather than by the repository, and it has no
 * sub-structures. The constructor binds the Id for Thumbnail.PartStructureId through the Id
 * manager that Settings.loadSettings installs. Every other method returns fixed values.
 */
package edu.mit.visualizingcultures.repository.blackships;

import edu.mit.visualizingcultures.repository.rvc.PartStructureIterator;
import edu.mit.visualizingcultures.repository.rvc.Type;

import java.util.Vector;

import org.osid.repository.PartStructure;
import org.osid.repository.RepositoryException;
import org.osid.shared.Id;

/**
 * Like other parts in this repository, thumbnail parts are not
 * populated by the repository itself.
 */
public class ThumbnailPartStructure
	implements PartStructure {

	private Settings settings = Settings.getInstance();

	private String displayName = "Thumbnail";
	private String description = "Thumbnail";
	private String idString = "Thumbnail.PartStructureId";
	private Id id = null;
	private org.osid.shared.Type type =
		new Type("edu.mit", "partStructure", "thumbnail");

	/**
	 * If Settings has not been loaded, or the Id manager rejects the string, the failure is logged
	 * and rethrown as a RepositoryException.
	 */
	protected ThumbnailPartStructure() throws RepositoryException {

		try {
			this.id = settings.getIdManager().getId(idString);
		} catch (Throwable t) {

			settings.log(t);
			settings.debugTrace(t);

			throw new RepositoryException("Operation failed ");
		}
	}

	public String getDisplayName() throws RepositoryException {
		return this.displayName;
	}

	public String getDescription() throws RepositoryException {
		return this.description;
	}

	public Id getId() throws RepositoryException {
		return this.id;
	}

	public org.osid.shared.Type getType() throws RepositoryException {
		return this.type;
	}

	public org.osid.repository.PartStructureIterator getPartStructures()
		throws RepositoryException {

		return new PartStructureIterator(new Vector());
	}

	public org.osid.repository.RecordStructure getRecordStructure()
		throws RepositoryException {

		return new RecordStructure();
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
	 * Performs no checks: every part, whatever its value, is reported valid.
	 */
	public boolean validatePart(org.osid.repository.Part part)
		throws RepositoryException {

		return true;
	}

	/**
	 * Renaming is not supported. Every call throws, so the display name always stays Thumbnail.
	 */
	public void updateDisplayName(String displayName)
		throws RepositoryException {

		throw new RepositoryException("Unimplemented method ");
	}
}
