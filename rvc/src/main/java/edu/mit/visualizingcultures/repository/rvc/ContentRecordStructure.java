package edu.mit.visualizingcultures.repository.rvc;

import java.util.Vector;

import org.osid.repository.RepositoryException;
import org.osid.shared.Id;
import org.osid.types.mit.ImageRecordStructureType;

/**
 * The RecordStructure describing an image Asset's content.
 */
public class ContentRecordStructure implements org.osid.repository.RecordStructure {
	private Settings settings = null;
	private String idString = null;
	private Id id = null;

	/** 
	 * Gets the RecordStructure Id and sets the Id. If the Id cannot be set,
	 * a RepositoryException is thrown.
	 */
	protected ContentRecordStructure()
		 throws
			RepositoryException
	{
		// Fetched outside the try so the catch can log with it.
		this.settings = Settings.getInstance();
		try {
			// A failed Id lookup aborts construction with a RepositoryException.
			this.id = this.settings.getIdManager().getId("Image.RecordStructureId");
		}
		catch (Throwable t) { this.settings.log(t); throw new org.osid.repository.RepositoryException("Operation failed "); }
	}

	/** 
	 * Gets the RecordStructure's displayName
	 */
	public String getDisplayName()
		 throws
			RepositoryException
	{
		return "Record Structure";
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
	 * Gets the RecordStructure's description
	 */
	public String getDescription()
		 throws
			RepositoryException
	{
		return "Returns tombstone and three image sizes.";
	}

	/**
	 * Gets the format name that identifies the format for whose
	 * RecordStructure applies.
	 */
	public String getFormat()
		 throws
			RepositoryException
	{
		return "Strings";
	}

	/**
	 * Gets the Id of the RecordStructure
	 */
	public org.osid.shared.Id getId()
		 throws
			RepositoryException
	{
		return this.id;
	}

	/**
	 * Gets the type of the RecordStructure, a hierarchical classification.
	 */
	public org.osid.shared.Type getType()
		 throws
			RepositoryException
	{
		return new ImageRecordStructureType();
	}

	/**
	 * Gets the PartStructures in this RecordStructure.
	 */
	public org.osid.repository.PartStructureIterator getPartStructures()
		 throws
			RepositoryException
	{
		Vector results = new Vector();
		try {
			// The same thirteen structures that Asset recognises in getPart and in the
			// PartStructure lookups. A failure in any one constructor aborts the whole list.
			results.addElement(new TitleVariantPartStructure());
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
		} 
		catch (Throwable t) { throw new org.osid.repository.RepositoryException("Operation failed "); }
		return new PartStructureIterator(results);
	}

	/**
	 * Gets the schema for this RecordStructure.
	 */
	public String getSchema()
		 throws
			RepositoryException
	{
		return "Black Ships and Samurai";
	}

	/**
	 * Tests if this RecordStructure allows more than one Record. If
	 * false, only one Record of this type is allowed for a given resource.
	 */
	public boolean isRepeatable()
		 throws
			RepositoryException
	{
		// Each Asset exposes exactly one Record of this structure, through getRecords.
		return false;
	}

	/**
	 * Validates a Record against this RecordStructure; every Record is accepted.
	 */
	public boolean validateRecord
			(
				org.osid.repository.Record record
			 )
		 throws
			RepositoryException
	{
		return true;
	}

}
