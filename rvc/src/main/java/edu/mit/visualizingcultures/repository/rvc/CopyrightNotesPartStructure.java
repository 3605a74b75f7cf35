package edu.mit.visualizingcultures.repository.rvc;

import java.util.Vector;

import org.osid.repository.PartStructure;
import org.osid.repository.RepositoryException;
import org.osid.shared.Id;
import org.osid.types.mit.CopyrightNotesPartStructureType;

/**
 * The PartStructure for an image's copyright notes.
 */
public class CopyrightNotesPartStructure implements PartStructure {
	private Settings settings = null;
	private String displayName = "Copyright Notes";
	private String description = "Copyright Notes";
	/**
	 * Must equal the string that Asset.getPartValuesByPartStructure and getPartsByPartStructure
	 * compare against, or this structure is never matched there.
	 */
	private String idString = "CopyrightNotes.PartStructureId";
	private Id id = null;
	private org.osid.shared.Type type = null;

	/** 
	 * Sets the Id. If the Id cannot be set, a RepositoryException is thrown.
	 */
	protected CopyrightNotesPartStructure()
		 throws
			RepositoryException
	{
		// Set before the try, so the type does not depend on the Id lookup.
		this.type = new CopyrightNotesPartStructureType();
		// Obtained outside the try so the catch can log and trace through it.
		this.settings = Settings.getInstance();
		try {
			// Resolved once at construction. A lookup failure is logged, traced and rethrown, so
			// no instance exists without an Id.
			this.id = this.settings.getIdManager().getId(idString);
		}
		catch (Throwable t) { this.settings.log(t); this.settings.debugTrace(t); throw new org.osid.repository.RepositoryException("Operation failed "); }
	}

	/** 
	 * Gets the PartStructure's displayName
	 */
	public String getDisplayName()
		 throws
			RepositoryException
	{
		return this.displayName;
	}

	/**
	 * Not supported; always throws a RepositoryException.
	 */
	public void updateDisplayName
			(
				String displayName
			 )
		 throws
			RepositoryException
	{
		throw new org.osid.repository.RepositoryException("Unimplemented method ");
	}

	/**
	 * Gets the PartStructure's description, which is used to describe the
	 * characteristics of the this PartStructure.
	 */
	public String getDescription()
		 throws
			RepositoryException
	{
		return this.description;
	}

	/**
	 * Gets the Id of the PartStructure
	 */
	public org.osid.shared.Id getId()
		 throws
			RepositoryException
	{
		return this.id;
	}

	/**
	 * Gets the type of the PartStructure, a hierarchical classification.
	 */
	public org.osid.shared.Type getType()
		 throws
			RepositoryException
	{
		return this.type;
	}

	/**
	 * Gets the PartStructures of this PartStructure; there are none.
	 */
	public org.osid.repository.PartStructureIterator getPartStructures()
		 throws
			RepositoryException
	{
		return new PartStructureIterator(new Vector());
	}

	/**
	 * Gets the RecordStructure of this PartStructure.
	 */
	public org.osid.repository.RecordStructure getRecordStructure()
		 throws
			RepositoryException
	{
		// A new RecordStructure on each call.
		return new ContentRecordStructure();
	}

	/**
	 * If true, a value must be present prior to accepting any update. 
	 */
	public boolean isMandatory()
		 throws
			RepositoryException
	{
		return false;
	}

	/**
	 * If true then this Part is populated by the Repository service, and
	 * cannot be updated.
	 */
	public boolean isPopulatedByRepository()
		 throws
			RepositoryException
	{
		return false;
	}

	/**
	 * If true then this Part has a value that can be repeated for
	 * each element in the PartStructure.
	 */
	public boolean isRepeatable()
		 throws
			RepositoryException
	{
		return false;
	}

	/**
	 * Validates a Part against this PartStructure; every Part is accepted.
	 */
	public boolean validatePart
			(
				org.osid.repository.Part part
			 )
		 throws
			RepositoryException
	{
		return true;
	}

}
