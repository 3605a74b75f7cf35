package edu.mit.visualizingcultures.repository.blackships;

import edu.mit.visualizingcultures.repository.rvc.AssetIterator;
import edu.mit.visualizingcultures.repository.rvc.ObjectIterator;
import edu.mit.visualizingcultures.repository.rvc.PartIterator;
import edu.mit.visualizingcultures.repository.rvc.RecordIterator;
import edu.mit.visualizingcultures.repository.rvc.RecordStructureIterator;
import edu.mit.visualizingcultures.repository.rvc.Type;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

import org.osid.repository.RepositoryException;
import org.osid.shared.Id;

/**
 * Asset implements the org.osid.repository.Asset interface to
 * encapsulate information maintained by the BlackShipsSolution
 * OsidRepository implementation class.
 */
public class Asset implements org.osid.repository.Asset {
	/**
	 * Settings is a convenience class used to maintain global
	 * values at runtime.
	 */
	private Settings settings = Settings.getInstance();

	/**
	 * An instance of the BlackShipsSolutions RepositoryManager, 
	 * the initial entry point to the OSID.
	 */
	private org.osid.repository.RepositoryManager repositoryManager = null;

	/**
	 * An Id used to identify this object.
	 */
	private Id id = null;

	/**
	 * An Id used to identify our repository.
	 */
	private Id repositoryId = null;

	/**
	 * A String used to identify our Id.
	 */
	private String idString = null;

	/**
	 * The content of this object, set to the large image.
	 */
	private Serializable content = null;

	/**
	 * This asset's display name
	 */
	private String displayName = "";

	/**
	 * This asset's description.
	 */
	private String description = null;

	/**
	 * The Type associated with this asset.
	 */
	private org.osid.shared.Type type = new Type("edu.mit", "asset", "image");

	/**
	 * The Type associated with this asset's RecordStructure.
	 */
	private org.osid.shared.Type recordStructureType = new Type("edu.mit", "recordStructure", "image");

	/**
	 * Attributes read during instantiation.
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
	 * A flag indicating whether createRecord has been called.
	 */
	private boolean recordAlreadyCreated = false;

	/**
	 * An Id for the Record created.
	 */
	private Id recordId = null;

	/**
	 * An Id for the RecordStructure.
	 */
	private Id recordStructureId = null;

	/**
	 * Constructs an Asset object from its Id and its Repository's Id.
	 *
	 * @param idString Id of the Asset to construct.
	 * @param displayName display name of the Asset.
	 * @param description description of the Asset.
	 * @param repositoryIdString Id of the Repository to associate with this Asset.
	 * @exception RepositoryException thrown if the operation fails.
	 */
	protected Asset(String idString, String displayName, String description, String repositoryIdString) throws RepositoryException {
		try {
			this.idString = idString;
			id = settings.getIdManager().getId(idString);
			repositoryId = settings.getIdManager().getId(repositoryIdString);
			recordStructureId = settings.getIdManager().getId("Image.RecordStructureId");
			recordId = settings.getIdManager().getId("Image.RecordId");
			this.displayName = displayName;
			this.description = description;
		} catch (Throwable t) {
			settings.log(t);
			settings.debugTrace(t);
			throw new RepositoryException("Operation failed ");
		}
	}

	/**
	 * Constructs an Asset object passing in what are now considered attributes.
	 *
	 * @param idString Id of the Asset to construct.
	 * @param displayName display name of the Asset to construct.
	 * @param description description of the Asset to construct.
	 * @param titleVariant titleVariant of the Asset to construct.
	 * @param creator creator of the Asset to construct.
	 * @param date date of the Asset to construct.
	 * @param format format of the Asset to construct.
	 * @param medium medium of the Asset to construct.
	 * @param dimensions dimensions of the Asset to construct.
	 * @param source source of the Asset to construct.
	 * @param keywords keywords of the Asset to construct.
	 * @param subject subject of the Asset to construct.
	 * @param copyrightNotes copyrightNotes of the Asset to construct.
	 * @param thumbnail thumbnail of the Asset to construct.
	 * @param mediumImage mediumImage of the Asset to construct.
	 * @param largeImage largeImage of the Asset to construct.
	 * @param repositoryIdString Id of the Repository to associate with this Asset.
	 * @exception RepositoryException thrown if the operation fails.
	 */
	protected Asset(	String idString,
				String displayName,
				String description,
				String titleVariant,
				String creator,
				String date,
				String format,
				String medium,
				String dimensions,
				String source,
				String keywords,
				String subject,
				String copyrightNotes,
				String thumbnail,
				String mediumImage,
				String largeImage,
				String repositoryIdString) throws RepositoryException {
		try {
			this.idString = idString;
			id = settings.getIdManager().getId(idString);
			repositoryId = settings.getIdManager().getId(repositoryIdString);
			recordStructureId = settings.getIdManager().getId("Image.RecordStructureId");
			recordId = settings.getIdManager().getId("Image.RecordId");

			this.displayName = displayName;
			this.description = description;
			this.titleVariant = titleVariant;
			this.creator = creator;
			this.date = date;
			this.format = format;
			this.medium = medium;
			this.dimensions = dimensions;
			this.source = source;
			this.keywords = keywords;
			this.subject = subject;
			this.copyrightNotes = copyrightNotes;
			this.thumbnail = thumbnail;
			this.mediumImage = mediumImage;
			this.largeImage = largeImage;
			content = largeImage;
		} catch (Throwable t) {
			settings.log(t);
			settings.debugTrace(t);
			throw new RepositoryException("Operation failed ");
		}
	}

	/**
	 * Bulk update of Attributes
	 */
	public void bulkUpdate(
		String displayName,
		String description,
		String titleVariant,
		String creator,
		String date,
		String format,
		String medium,
		String dimensions,
		String source,
		String keywords,
		String subject,
		String copyrightNotes,
		String thumbnail,
		String mediumImage,
		String largeImage)
		throws RepositoryException {

		if (!settings.authorizedToMaintainAsset(id)) {
			throw new RepositoryException("Permission denied");
		}

		int result = -1;
		Connection conn = null;
		String statement = "";
		try {
			conn = DriverManager.getConnection(settings.getDbUrl(), settings.getDbUser(), settings.getDbPassword());
			statement = 	"UPDATE asset " + 
					"SET display_name = ?, " +
						"description = ?, " +
						"title_variant = ?, " +
						"creator = ?, " +
						"date = ?, " +
						"format = ?, " +
						"medium = ?, " +
						"dimensions = ?, " +
						"source = ?, " +
						"keywords = ?, " +
						"subject = ?, " +
						"copyright_notes = ?, " +
						"thumbnail = ?, " +
						"medium_image = ?, " +
						"large_image = ? " +
					"WHERE asset_id = ?";
			PreparedStatement stmt = conn.prepareStatement(statement);
			stmt.setString(1, displayName);
			stmt.setString(2, description);
			stmt.setString(3, titleVariant);
			stmt.setString(4, creator);
			stmt.setString(5, date);
			stmt.setString(6, format);
			stmt.setString(7, medium);
			stmt.setString(8, dimensions);
			stmt.setString(9, source);
			stmt.setString(10, keywords);
			stmt.setString(11, subject);
			stmt.setString(12, copyrightNotes);
			stmt.setString(13, thumbnail);
			stmt.setString(14, mediumImage);
			stmt.setString(15, largeImage);
			stmt.setString(16, idString);
			
			result = stmt.executeUpdate();
			conn.close();
			this.displayName = displayName;
			this.description = description;
			this.titleVariant = titleVariant;
			this.creator = creator;
			this.date = date;
			this.format = format;
			this.medium = medium;
			this.dimensions = dimensions;
			this.source = source;
			this.keywords = keywords;
			this.subject = subject;
			this.copyrightNotes = copyrightNotes;
			this.thumbnail = thumbnail;
			this.mediumImage = mediumImage;
			this.largeImage = largeImage;
			content = largeImage;
		} catch (Throwable t) {
			try {
				conn.close();
			}
			catch (Exception ex) {
			}
			settings.log(statement);
			settings.log(t);
			throw new RepositoryException("Operation failed ");
		}
		if (result == 0) {
			throw new RepositoryException("Operation failed ");
		}
	}

	/**
	 * Gets the displayName defined for this Asset.
	 *
	 * @return The String value of displayName.
	 * @exception RepositoryException thrown if the operation failed.
	 */
	public String getDisplayName() throws RepositoryException {
		return displayName;
	}

	/**
	 * This method updates the displayName defined for this Asset.<br><br>
	 *
	 * If the displayName parameter is null a NULL_ARGUMENT exception 
	 * is thrown.
	 * If the user is not authorized to maintain this asset a PERMISSION_DENIED
	 * exception is thrown.
	 * if the operation fails a FAILED exception is thrown.
	 *
	 * @exception RepositoryException thrown if the operation fails.
	 */
	public void updateDisplayName(String displayName) throws RepositoryException {
		if (displayName == null) {
			throw new RepositoryException("Null argument");
		}

		if (!settings.authorizedToMaintainAsset(id)) {
			throw new RepositoryException("Permission denied");
		}

		int result = -1;
		Connection conn = null;
		String statement = "";
		try {
			conn = DriverManager.getConnection(settings.getDbUrl(), settings.getDbUser(), settings.getDbPassword());
			statement = 	"UPDATE asset " +
					"SET display_name = ? " +
					"WHERE asset_id = ?";
			PreparedStatement stmt = conn.prepareStatement(statement);
			stmt.setString(1, displayName);
			stmt.setString(2, idString);
			result = stmt.executeUpdate();
			conn.close();
			this.displayName = displayName;
		} catch (Throwable t) {
			try {
				conn.close();
			}
			catch (Exception ex) {
			}
			settings.log(statement);
			settings.log(t);
			throw new RepositoryException("Operation failed ");
		}
		if (result == 0) {
			throw new RepositoryException("Operation failed ");
		}
	}

	/**
	 * Gets the description defined for this Asset.
	 *
	 * @return The String value of description.
	 * @exception RepositoryException thrown if the operation failed.
	 */
	public String getDescription() throws RepositoryException {
		return description;
	}

	/**
	 * This method updates the description defined for this Asset.<br><br>
	 *
	 * If the description parameter is null a NULL_ARGUMENT exception 
	 * is thrown.
	 * If the user is not authorized to maintain this Asset a PERMISSION_DENIED
	 * exception is thrown.
	 * If the operation fails a FAILED exception is thrown.
	 *
	 * @exception RepositoryException thrown if the operation fails.
	 */
	public void updateDescription(String description) throws RepositoryException {
		if (description == null) {
			throw new RepositoryException("Null argument");
		}

		if (!settings.authorizedToMaintainAsset(id)) {
			throw new RepositoryException("Permission denied");
		}

		int result = -1;
		Connection conn = null;
		String statement = "";
		try {
			conn = DriverManager.getConnection(settings.getDbUrl(), settings.getDbUser(), settings.getDbPassword());
			statement = 	"UPDATE asset " +
					"SET description = ? " +
					"WHERE asset_id = ?";
			PreparedStatement stmt = conn.prepareStatement(statement);
			stmt.setString(1, description);
			stmt.setString(2, idString);
			result = stmt.executeUpdate();
			conn.close();
			this.description = description;
		} catch (Throwable t) {
			try {
				conn.close();
			}
			catch (Exception ex) {
			}
			settings.log(statement);
			settings.log(t);
			throw new RepositoryException("Operation failed ");
		}
		if (result == 0) {
			throw new RepositoryException("Operation failed ");
		}
	}

	/**
	 * Gets the Id for this Asset.
	 *
	 * @return The Id of this Asset.
	 * @exception RepositoryException thrown if the operation failed.
	 */
	public Id getId() throws RepositoryException {
		return id;
	}

	/**
	 * This method sets the idString attribute and the entire Id
	 * structure for this Asset.
	 */
	public void setId(String idString) throws RepositoryException {
		if (!settings.authorizedToMaintainAsset(id)) {
			throw new RepositoryException("Permission denied");
		}

		int result = -1;
		Connection conn = null;
		String statement = "";
		try {
			conn = DriverManager.getConnection(settings.getDbUrl(), settings.getDbUser(), settings.getDbPassword());
			statement = 	"UPDATE asset " +
					"SET asset_id = ? " +
					"WHERE asset_id = ?";
			PreparedStatement stmt = conn.prepareStatement(statement);
			stmt.setString(1, idString);
			stmt.setString(2, this.idString);
			result = stmt.executeUpdate();
			conn.close();
			this.idString = idString;
			id = settings.getIdManager().getId(idString);
		} catch (Throwable t) {
			try {
				conn.close();
			}
			catch (Exception ex) {
			}
			settings.log(statement);
			settings.log(t);
			settings.debugTrace(t);
			throw new RepositoryException("Operation failed ");
		}
		if (result == 0) {
			throw new RepositoryException("Operation failed ");
		}
	}

	/**
	 * This method gets the Id of the Repository this Asset is in.
	 *
	 * @return the Id of the Repository.
	 * @exception RepositoryException thrown if the operation failed.
	 **/
	public Id getRepository() throws RepositoryException {
		return repositoryId;
	}

	/**
	 * The getContent method returns an object containing the content for this
	 * Asset.
	 *
	 * @return a serializable object.
	 * @exception RepositoryException thrown if the operation fails.
	 */
	public Serializable getContent() throws RepositoryException {
		return content;
	}

	/**
	 * This method updates the content of this Asset.<br><br>
	 *
	 * If the content parameter is null a NULL_ARGUMENT exception 
	 * is thrown.
	 * If the user is not authorized to maintain this Asset a PERMISSION_DENIED
	 * exception is thrown.
	 *
	 * @exception RepositoryException thrown if the operation fails.
	 */
	public void updateContent(Serializable content) throws RepositoryException {
		if (content == null) {
			throw new RepositoryException("Null argument");
		}
		if (!settings.authorizedToMaintainAsset(id)) {
			throw new RepositoryException("Permission denied");
		}
		this.content = content;
	}

	/**
	 * This method is unsupported.
	 *
	 * If a user calls this method, a RepositoryException will be thrown
	 * that says the method is not yet supported.
	 *
	 * @exception RepositoryException thrown if the operation fails.
	 */
	public void addAsset(Id assetId) throws RepositoryException {
		throw new RepositoryException("Unimplemented method ");
    }

	/**
	 * This method is unsupported.
	 *
	 * If a user calls this method, a RepositoryException will be thrown
	 * that says the method is not yet supported.
	 *
	 * @exception RepositoryException thrown if the operation fails.
	 */
	public void removeAsset(Id assetId, boolean includeChildren) throws RepositoryException {
		throw new RepositoryException("Unimplemented method ");
    }

    /**
     * This method returns an empty AssetIterator; an image has no
     * child Assets.
     */
	public org.osid.repository.AssetIterator getAssets() throws RepositoryException {
		return new AssetIterator(new Vector());
    }

	/**
	 * This method returns an empty AssetIterator.
	 *
	 * @exception RepositoryException thrown if the operation fails.
	 */
	public org.osid.repository.AssetIterator getAssetsByType(org.osid.shared.Type assetType) throws RepositoryException {
		if (assetType == null) {
			throw new RepositoryException("Null argument");
		}

		if (!settings.authorizedToViewAsset(id)) {
			throw new RepositoryException("Permission denied");
		}

		return new AssetIterator(new Vector());
    }

	/**
	 * This method creates a Record for this Asset. If the supplied 
	 * RecordStructureId is null or not a supported Id a
	 * NULL_ARGUMENT or UNKNOWN_ID exception is thrown,
	 * respectively.
	 *
	 * In the event the Asset already has a Record associated with it
	 * an "Object already added" exception is thrown.
	 *
	 * Otherwise this method instantiates a new Record object to encapsulate 
	 * the values for this Asset and returns it to the caller.
	 *
	 * @return a Record associated with this Asset.
	 * @exception RepositoryException thrown if the operation fails.
	 */
	public org.osid.repository.Record createRecord(Id recordStructureId) throws RepositoryException {
		if (recordStructureId == null) {
			throw new RepositoryException("Null argument");
        }

		if (!settings.authorizedToMaintainAsset(id)) {
			throw new RepositoryException("Permission denied");
		}

        boolean known = false;
		try {
			known = recordStructureId.isEqual(this.recordStructureId);
		} catch (Throwable t) {
			settings.log(t.getMessage());
			throw new RepositoryException("Operation failed ");
		}
        if (!known) {
			throw new RepositoryException("Unknown Id ");
        }

		if (recordAlreadyCreated) {
			throw new RepositoryException("Object already added ");
		}
		recordAlreadyCreated = true;



		return new Record(	idString,
					this,
					titleVariant,
					creator,
					date,
					format,
					medium,
					dimensions,
					source,
					keywords,
					subject,
					copyrightNotes,
					thumbnail,
					mediumImage,
					largeImage);
	}


	/**
	 * Unimplemented method
	 *
	 * @exception RepositoryException thrown if the operation fails.
	 */
	public void inheritRecordStructure(Id assetId, Id recordStructureId) throws RepositoryException {
		if ((assetId == null) || (recordStructureId == null)) {
			throw new RepositoryException("Null argument");
        }

		if (!settings.authorizedToMaintainAsset(assetId)) {
			throw new RepositoryException("Permission denied");
		}

		throw new RepositoryException("Unimplemented method ");
    }

	/**
	 * Unimplemented method
	 *
	 * @exception RepositoryException thrown if the operation fails.
	 */
	public void copyRecordStructure(Id assetId, Id recordStructureId) throws RepositoryException {
		if ((assetId == null) || (recordStructureId == null)) {
			throw new RepositoryException("Null argument");
        }

		if (!settings.authorizedToMaintainAsset(assetId)) {
			throw new RepositoryException("Permission denied");
		}

		throw new RepositoryException("Unimplemented method ");
    }

	/**
	 * This method deletes this Asset's Record.
	 *
	 * @param recordId - Id for this Asset's Record.
	 * @exception RepositoryException thrown if the operation fails.
	 */
    public void deleteRecord(Id recordId) throws RepositoryException {
		if (!settings.authorizedToMaintainAsset(id)) {
			throw new RepositoryException("Permission denied");
		}

		recordAlreadyCreated = false;
    }

	/**
	 * This method constructs a RecordIterator containing the RecordsById
	 * encapsulated by this Asset.
	 *
	 * @return a RecordIterator containing this Asset's RecordById.
	 * @exception RepositoryException thrown if the operation fails.
	 */
	public org.osid.repository.RecordIterator getRecords() throws RepositoryException {
		if (!settings.authorizedToViewAsset(id)) {
			throw new RepositoryException("Permission denied");
		}

		java.util.Vector result = new java.util.Vector();
        result.addElement(new Record(	idString,
					this,
					titleVariant,
					creator,
					date,
					format,
					medium,
					dimensions,
					source,
					keywords,
					subject,
					copyrightNotes,
					thumbnail,
					mediumImage,
					largeImage));
		return new RecordIterator(result);
    }

	/**
	 * This method constructs a RecordIterator containing the RecordsById
	 * encapsulated by this Asset.
	 *
	 * @return Return a RecordIteartion containing the Records for this assset.
	 * @exception RepositoryException thrown if the operation fails.
	 */
	public org.osid.repository.RecordIterator getRecordsByRecordStructure(Id recordStructureId) throws RepositoryException {
		if (recordStructureId == null) {
			throw new RepositoryException("Null argument");
        }

		if (!settings.authorizedToViewAsset(id)) {
			throw new RepositoryException("Permission denied");
		}

        boolean known = false;
		try {
			known = recordStructureId.isEqual(this.recordStructureId);
		} catch (Throwable t) {
			settings.log(t.getMessage());
			throw new RepositoryException("Operation failed ");
		}
        if (!known) {
			throw new RepositoryException("Unknown Id ");
        }

		return getRecords();
    }

	/**
	 * Gets this Asset's Type.
	 *
	 * @return The Type of this Asset.
	 * @exception RepositoryException thrown if the operation failed.
	 */
	public org.osid.shared.Type getAssetType() throws RepositoryException {
		return type;
	}

	/**
	 * This method creates a one element RecordStructureIteraor
	 * containing this Asset's supported RecordStructure.
	 *
	 * @return a RecordStructureIterator supported by this
	 * Asset.
	 * @exception RepositoryException thrown if the operation failed.
	 */
	public org.osid.repository.RecordStructureIterator getRecordStructures() throws RepositoryException {
		Vector v = new Vector();
		v.addElement(new RecordStructure());
		return new RecordStructureIterator(v);
    }

	/**
	 * This method returns the content RecordStructure for this
	 * Asset.
	 *
	 * @return this Asset's content RecordStructure.
	 * @exception RepositoryException thrown if the operation failed.
	 */
	public org.osid.repository.RecordStructure getContentRecordStructure() throws RepositoryException {
		return new RecordStructure();
	}

	/**
	 * This method obtains the record associated with an Id that is part
	 * of this asset.
	 *
	 * @param recordId the id of a record that is part of this asset.
	 * @return the record requested.
	 *
	 * @exception org.osid.repository.RepositoryException thrown if the operation fails.
	 */
	public org.osid.repository.Record getRecord(Id recordId) throws RepositoryException {
		if (recordId == null) {
			throw new RepositoryException("Null argument");
        }

		if (!settings.authorizedToViewAsset(id)) {
			throw new RepositoryException("Permission denied");
		}

        boolean known = false;
		try {
			known = recordId.isEqual(this.recordId);
		} catch (Throwable t) {
			settings.log(t.getMessage());
			throw new RepositoryException("Operation failed ");
		}
        if (!known) {
			throw new RepositoryException("Unknown Id ");
        }

		return new Record(	idString,
					this,
					titleVariant,
					creator,
					date,
					format,
					medium,
					dimensions,
					source,
					keywords,
					subject,
					copyrightNotes,
					thumbnail,
					mediumImage,
					largeImage);
	}

	/**
	 * This method provides access to a Part of an Asset by Id.
	 *
	 *
	 * @param partId the id of the part.
	 * @return a handle to a part of an Asset.
	 * @exception RepositoryException thrown if the operation failed.
	 */
	public org.osid.repository.Part getPart(Id partId) throws RepositoryException {
		if (partId == null) {
			throw new RepositoryException("Null argument");
        }

		if (!settings.authorizedToViewAsset(id)) {
			throw new RepositoryException("Permission denied");
		}

		try {
			String partIdString = partId.getIdString();

			if (partIdString.equals("TitleAlternate.PartId")) {
				return new Part("TitleAlternate.PartId", new TitleAlternatePartStructure(), idString, this, "title_variant", titleVariant);
			}
			else if (partIdString.equals("Creator.PartId")) {
				return new Part("Creator.PartId", new CreatorPartStructure(), idString, this, "creator", creator);
			}
			else if (partIdString.equals("Date.PartId")) {
				return new Part("Date.PartId", new DatePartStructure(), idString, this, "date", date);
			}
			else if (partIdString.equals("Format.PartId")) {
				return new Part("Format.PartId", new FormatPartStructure(), idString, this, "format", format);
			}
			else if (partIdString.equals("Medium.PartId")) {
				return new Part("Medium.PartId", new MediumPartStructure(), idString, this, "medium", medium);
			}
			else if (partIdString.equals("Dimensions.PartId")) {
				return new Part("Dimensions.PartId", new DimensionsPartStructure(), idString, this, "dimensions", dimensions);
			}
			else if (partIdString.equals("Source.PartId")) {
				return new Part("Source.PartId", new SourcePartStructure(), idString, this, "source", source);
			}
			else if (partIdString.equals("Keywords.PartId")) {
				return new Part("Keywords.PartId", new KeywordsPartStructure(), idString, this, "keywords", keywords);
			}
			else if (partIdString.equals("Subject.PartId")) {
				return new Part("Subject.PartId", new SubjectPartStructure(), idString, this, "subject", subject);
			}
			else if (partIdString.equals("CopyrightNotes.PartId")) {
				return new Part("CopyrightNotes.PartId", new CopyrightNotesPartStructure(), idString, this, "copyright_notes", copyrightNotes);
			}
			else if (partIdString.equals("Thumbnail.PartId")) {
				return new Part("Thumbnail.PartId", new ThumbnailPartStructure(), idString, this, "thumbnail", thumbnail);
			}
			else if (partIdString.equals("MediumImage.PartId")) {
				return new Part("MediumImage.PartId", new MediumImagePartStructure(), idString, this, "medium_image", mediumImage);
			}
			else if (partIdString.equals("LargeImage.PartId")) {
				return new Part("LargeImage.PartId", new LargeImagePartStructure(), idString, this, "large_image", largeImage);
			}
		} catch (Throwable t) {
			settings.log(t);
			throw new RepositoryException("Operation failed ");
		}

		throw new RepositoryException("Unknown Id ");
	}

	/**
	 * This method provides access to the value of a Part of an Asset
	 * by Id.
	 *
	 * @param partId the id of the part.
	 * @return a handle to the value of a part.
	 * @exception RepositoryException thrown if the operation failed.
	 */
	public Serializable getPartValue(Id partId) throws RepositoryException {
		if (partId == null) {
			throw new RepositoryException("Null argument");
        }

		if (!settings.authorizedToViewAsset(id)) {
			throw new RepositoryException("Permission denied");
		}

		return getPart(partId).getValue();
	}

	/**
	 * Unimplemented method
	 *
	 * @exception RepositoryException thrown if the operation fails.
	 */
	public long getEffectiveDate() throws RepositoryException {
		throw new RepositoryException("Unimplemented method ");
    }

	/**
	 * Unimplemented method
	 *
	 * @exception RepositoryException thrown if the operation fails.
	 */
	public void updateEffectiveDate(long effectiveDate) throws RepositoryException {
		if (!settings.authorizedToMaintainAsset(id)) {
			throw new RepositoryException("Permission denied");
		}

		throw new RepositoryException("Unimplemented method ");
    }

	/**
	 * Unimplemented method
	 *
	 * @exception RepositoryException thrown if the operation fails.
	 */
	public long getExpirationDate() throws RepositoryException {
		throw new RepositoryException("Unimplemented method ");
    }

	/**
	 * Unimplemented method
	 *
	 * @exception RepositoryException thrown if the operation fails.
	 */
	public void updateExpirationDate(long expirationDate) throws RepositoryException {
		if (!settings.authorizedToMaintainAsset(id)) {
			throw new RepositoryException("Permission denied");
		}

		throw new RepositoryException("Unimplemented method ");
    }

	/**
	 * This method gets the values of Parts in this Asset sharing
	 * a common PartStructure Id.
	 *
	 * @param partStructureId the Id of the Parts' PartStructure.
	 * @return An ObjectIterator containing the values requested.
	 * @exception RepositoryException thrown if the operation fails.
	 */
	public org.osid.shared.ObjectIterator getPartValuesByPartStructure(Id partStructureId) throws RepositoryException {
		if (partStructureId == null) {
			throw new RepositoryException("Null argument");
        }

		if (!settings.authorizedToViewAsset(id)) {
			throw new RepositoryException("Permission denied");
		}

		Vector	results = new Vector();
        boolean known = true;
		try {
			String partStructureIdString = partStructureId.getIdString();

			if (partStructureIdString.equals("TitleAlternate.PartStructureId")) {
				results.addElement(titleVariant);
			}
			else if (partStructureIdString.equals("Creator.PartStructureId")) {
				results.addElement(creator);
			}
			else if (partStructureIdString.equals("Date.PartStructureId")) {
				results.addElement(date);
			}
			else if (partStructureIdString.equals("Format.PartStructureId")) {
				results.addElement(format);
			}
			else if (partStructureIdString.equals("Medium.PartStructureId")) {
				results.addElement(medium);
			}
			else if (partStructureIdString.equals("Dimensions.PartStructureId")) {
				results.addElement(dimensions);
			}
			else if (partStructureIdString.equals("Source.PartStructureId")) {
				results.addElement(source);
			}
			else if (partStructureIdString.equals("Keywords.PartStructureId")) {
				results.addElement(keywords);
			}
			else if (partStructureIdString.equals("Subject.PartStructureId")) {
				results.addElement(subject);
			}
			else if (partStructureIdString.equals("CopyrightNotes.PartStructureId")) {
				results.addElement(copyrightNotes);
			}
			else if (partStructureIdString.equals("Thumbnail.PartStructureId")) {
				results.addElement(thumbnail);
			}
			else if (partStructureIdString.equals("MediumImage.PartStructureId")) {
				results.addElement(mediumImage);
			}
			else if (partStructureIdString.equals("LargeImage.PartStructureId")) {
				results.addElement(largeImage);
			}
			else {
				known = false;
			}

			if (known == true) {
				return new ObjectIterator(results);
			}
		} catch (Throwable t) {
			settings.log(t);
			throw new RepositoryException("Operation failed ");
		}

		throw new RepositoryException("Unknown Id ");
    }

	/**
	 * This method gets the Parts in this Asset sharing a common 
	 * PartStructure Id.
	 *
	 * @param partStructureId the Id of the Parts' PartStructure.
	 * @return A PartIterator containing the Parts requested.
	 * @exception RepositoryException thrown if the operation fails.
	 */
	public org.osid.repository.PartIterator getPartsByPartStructure(Id partStructureId) throws RepositoryException {
		if (partStructureId == null) {
			throw new RepositoryException("Null argument");
        }

		if (!settings.authorizedToViewAsset(id)) {
			throw new RepositoryException("Permission denied");
		}

		Vector	results = new Vector();
        boolean known = true;
		try {
			String partStructureIdString = partStructureId.getIdString();

			if (partStructureIdString.equals("TitleAlternate.PartStructureId")) {
				results.addElement(new Part("TitleAlternate.PartId", new TitleAlternatePartStructure(), idString, this, "title_variant", titleVariant));
			}
			else if (partStructureIdString.equals("Creator.PartStructureId")) {
				results.addElement(new Part("Creator.PartId", new CreatorPartStructure(), idString, this, "creator", creator));
			}
			else if (partStructureIdString.equals("Date.PartStructureId")) {
				results.addElement(new Part("Date.PartId", new DatePartStructure(), idString, this, "date", date));
			}
			else if (partStructureIdString.equals("Format.PartStructureId")) {
				results.addElement(new Part("Format.PartId", new FormatPartStructure(), idString, this, "format", format));
			}
			else if (partStructureIdString.equals("Medium.PartStructureId")) {
				results.addElement(new Part("Medium.PartId", new MediumPartStructure(), idString, this, "medium", medium));
			}
			else if (partStructureIdString.equals("Dimensions.PartStructureId")) {
				results.addElement(new Part("Dimensions.PartId", new DimensionsPartStructure(), idString, this, "dimensions", dimensions));
			}
			else if (partStructureIdString.equals("Source.PartStructureId")) {
				results.addElement(new Part("Source.PartId", new SourcePartStructure(), idString, this, "source", source));
			}
			else if (partStructureIdString.equals("Keywords.PartStructureId")) {
				results.addElement(new Part("Keywords.PartId", new KeywordsPartStructure(), idString, this, "keywords", keywords));
			}
			else if (partStructureIdString.equals("Subject.PartStructureId")) {
				results.addElement(new Part("Subject.PartId", new SubjectPartStructure(), idString, this, "subject", subject));
			}
			else if (partStructureIdString.equals("CopyrightNotes.PartStructureId")) {
				results.addElement(new Part("CopyrightNotes.PartId", new CopyrightNotesPartStructure(), idString, this, "copyright_notes", copyrightNotes));
			}
			else if (partStructureIdString.equals("Thumbnail.PartStructureId")) {
				results.addElement(new Part("Thumbnail.PartId", new ThumbnailPartStructure(), idString, this, "thumbnail", thumbnail));
			}
			else if (partStructureIdString.equals("MediumImage.PartStructureId")) {
				results.addElement(new Part("MediumImage.PartId", new MediumImagePartStructure(), idString, this, "medium_image", mediumImage));
			}
			else if (partStructureIdString.equals("LargeImage.PartStructureId")) {
				results.addElement(new Part("LargeImage.PartId", new LargeImagePartStructure(), idString, this, "large_image", largeImage));
			}
			else {
				known = false;
			}

			if (known == true) {
				return new PartIterator(results);
			}
		} catch (Throwable t) {
			settings.log(t);
			throw new RepositoryException("Operation failed ");
		}

		throw new RepositoryException("Unknown Id ");
    }

	/**
	 * This method implements and supports this Asset's one Record 
	 * named RecordStructure
	 *
	 * @param recordStructureType the Type of this Asset's RecordStructure.
	 * @return a RecordIterator containing this Asset's Record.
	 * @exception RepositoryException thrown if the operation failed.
	 */
	public org.osid.repository.RecordIterator getRecordsByRecordStructureType(org.osid.shared.Type recordStructureType) throws RepositoryException {
		if (recordStructureType == null) {
			throw new RepositoryException("Null argument");
        }

		if (!settings.authorizedToViewAsset(id)) {
			throw new RepositoryException("Permission denied");
		}

		if (!recordStructureType.isEqual(this.recordStructureType)) {
			throw new RepositoryException("Operation failed ");
		}

		return getRecords();
	}

	/**
	 * This method loads or refreshes the Attributes for this Asset
	 * from the database.
	 *
	 * @exception RepositoryException thrown if the operation failed.
	 */
	protected void refreshFromDB() throws RepositoryException {
		String statement = "";
		Connection conn = null;
		try {
			conn = DriverManager.getConnection(settings.getDbUrl(), settings.getDbUser(), settings.getDbPassword());
			statement = 	"SELECT asset_id, display_name, description, title_variant, creator, date, format, medium, dimensions, source, keywords, subject, copyright_notes, thumbnail, medium_image, large_image " +
					"FROM asset WHERE asset_id = ?";
			PreparedStatement stmt = conn.prepareStatement(statement);
			stmt.setString(1, idString);

			ResultSet resultset = stmt.executeQuery();

			if (resultset.next()) {
				idString = resultset.getString("asset_id");
				id = settings.getIdManager().getId(idString);
				displayName = resultset.getString("display_name");
				description = resultset.getString("description");
				titleVariant = resultset.getString("title_variant");
				creator = resultset.getString("creator");
				date = resultset.getString("date");
				format = resultset.getString("format");
				medium = resultset.getString("medium");
				dimensions = resultset.getString("dimensions");
				source = resultset.getString("source");
				keywords = resultset.getString("keywords");
				subject = resultset.getString("subject");
				copyrightNotes = resultset.getString("copyright_notes");
				thumbnail = resultset.getString("thumbnail");
				mediumImage = resultset.getString("medium_image");
				largeImage = resultset.getString("large_image");
			}
			conn.close();
		} catch (Throwable t) {
			try {
				conn.close();
			}
			catch (Exception ex) {
			}
			settings.log(t.getMessage());
			throw new RepositoryException("Operation failed ");
		}
	}
}
