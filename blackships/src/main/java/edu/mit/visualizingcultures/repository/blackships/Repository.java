package edu.mit.visualizingcultures.repository.blackships;

import edu.mit.visualizingcultures.repository.rvc.AssetIterator;
import edu.mit.visualizingcultures.repository.rvc.RecordStructureIterator;
import edu.mit.visualizingcultures.repository.rvc.Type;
import edu.mit.visualizingcultures.repository.rvc.TypeIterator;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

/**
 * A Repository is a collection of Assets.
 */
public class Repository implements org.osid.repository.Repository {
	private Settings settings = Settings.getInstance();
	
	private org.osid.repository.RepositoryManager repositoryManager = null;
	private org.osid.shared.Id repositoryId = null;
	private String repositoryIdString = null;
	private String idString = null;

	private String[] tokens = null;
	private int numTokens = 0;

	private org.osid.shared.Type repositoryType = new Type("edu.mit", "repository", "multimedia");
	private org.osid.shared.Type assetType = new Type("edu.mit", "asset", "image");

	protected Repository(String repositoryIdString) throws
			org.osid.repository.RepositoryException {
		try {
			this.repositoryIdString = repositoryIdString;
			this.repositoryId = settings.getIdManager().getId(this.repositoryIdString);
		} catch (Throwable t) {
  		settings.log(t);
			t.printStackTrace();
 			throw new org.osid.repository.RepositoryException("Operation failed ");
		}
	}

	// Escapes backslashes and apostrophes for use inside a quoted SQL string literal
	private static String escapeSql(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	/**
	 * Gets the display name for this Repository.
	 *
 	 * @return the display name
	 */
	public String getDisplayName() throws org.osid.repository.RepositoryException {
		if (this.repositoryIdString.equals("VC.001")) {
			return "Black Ships and Samurai";
		} else {
			return "Yokohama Boomtown";
		}
	}

	/**
	 * Updates the display name for this Repository.
	 *
	 * @param displayName the new display name
 	 * @throws org.osid.repository.RepositoryException attempt to change an
	 *		attribute
	 */	
	public void updateDisplayName(String displayName)
			throws org.osid.repository.RepositoryException {
 		throw new org.osid.repository.RepositoryException("Unimplemented method ");
	}

	/**
	 * Gets the description for this Repository.
	 *
 	 * @return the description
	 */
	public String getDescription() throws org.osid.repository.RepositoryException {
		if (this.repositoryIdString.equals("VC.001")) {
			return "On July 8, 1853, residents of feudal Japan beheld an astonishing sight - "
				+ "foreign warships entering their harbor under a cloud of black smoke. "
				+ "Commodore Matthew Perry had arrived to force the long-secluded country "
				+ "to open its doors. The subsequent interaction of Americans and Japanese "
				+ "was a dramatic confrontation between peoples of different racial, cultural, "
				+ "and historical backgrounds - we can literally see this unfold in the "
				+ "artwork produced by each side at the time.";
		} else {
			return "Following Commodore Perry's success in opening Japan to the world, a small fishing "
				+ "village became the gateway for foreigners who arrived to mine the riches of new trade. "
				+ "This brief, turbulent period would see the end of 200 years of military rule and "
				+ "the reinstated Emperor would move Japan into the modern world. Transformed overnight, "
				+ "Yokohama was at the locus of change, a \"boomtown\"";
		}
	}

	/**
	 * Updates the description for this Repository.
	 *
	 * @param description the new description
	 * @throws org.osid.repository.RepositoryException attempt to change an
	 *		attribute
	 */
	public void updateDescription(String description)
			throws org.osid.repository.RepositoryException {
 		throw new org.osid.repository.RepositoryException("Unimplemented method ");
	}

	/**
	 * Gets the Id associated with this Repository.
	 *
 	 * @return the id for this Repository
	 */
	public org.osid.shared.Id getId() throws
			org.osid.repository.RepositoryException {
		return this.repositoryId;
	}

	/**
	 * Gets the Type of <code>Repository</code> of which this <code>Repository</code> is an instance.
	 *
 	 * @returns the type of this <code>Repository</code>
	 */
   public org.osid.shared.Type getType()
			throws org.osid.repository.RepositoryException {
		return this.repositoryType;
	}
	
	/**
	 * Creates a new <code>Asset</code> and returns the new <code>Asset</code>.
	 *
	 * @param displayName the display name for this <code>Asset</code>
	 * @param description a description of this <code>Asset</code>
	 * @param assetType a type for this <code>Asset</code>
	 * @return a new Asset
	 * @throws org.osid.repository.RepositoryException attempt to create an
	 *		<code>Asset</code> with a null <code>Type</code>
	 */
	public org.osid.repository.Asset createAsset(String displayName,
			String description, org.osid.shared.Type assetType)
			throws org.osid.repository.RepositoryException {
		if ((displayName == null) ||
				(description == null) ||
				(assetType == null)) {
			throw new org.osid.repository.RepositoryException("Null argument");
		}

		// Check the supported types
		if (! assetType.isEqual(this.assetType)) {
			throw new org.osid.repository.RepositoryException("Unknown Type ");	
		}

		// Check for authorization
		if (! settings.authorizedToMaintainRepository(this.repositoryId)) {
			throw new org.osid.repository.RepositoryException("Permission denied");
		}

		Connection conn = null;
		String statement = null;
		int result = -1;

		try {
			org.osid.shared.Id id = settings.getIdManager().createId();
			String idString = id.getIdString();

			conn = DriverManager.getConnection(settings.getDbUrl(), settings.getDbUser(), settings.getDbPassword());
			Statement stmt = conn.createStatement();

			StringBuffer stringBuffer = new StringBuffer();
			stringBuffer = stringBuffer.append("INSERT INTO asset (asset_id, display_name, description, repository_id) VALUES ('");
			stringBuffer = stringBuffer.append(idString);
			stringBuffer = stringBuffer.append("',");
			stringBuffer = stringBuffer.append("'");
			stringBuffer = stringBuffer.append(escapeSql(displayName));
			stringBuffer = stringBuffer.append("',");
			stringBuffer = stringBuffer.append("'");
			stringBuffer = stringBuffer.append(escapeSql(description));
			stringBuffer = stringBuffer.append("',");
			stringBuffer = stringBuffer.append("'");
			stringBuffer = stringBuffer.append(this.repositoryIdString);
			stringBuffer = stringBuffer.append("');");
			statement = stringBuffer.toString();

			result = stmt.executeUpdate(statement);
			conn.close();

			// Return the new Asset
			return new Asset(idString, displayName, description, this.repositoryIdString);
		} catch (Throwable t) {
  		try {
				conn.close();
			} catch (Exception ex) {
			}

			settings.log(statement);
  		settings.log(t);
			throw new org.osid.repository.RepositoryException("Operation failed ");
		}
	}

	/**
	 * Removes an Asset from this Repository.
	 * 
	 * @param assetId the Id of an Asset
	 * @throws org.osid.repository.RepositoryException null argument or error
	 *		deleting <code>Asset</code>or <code>Versions</code>.
	 */
	public void deleteAsset(org.osid.shared.Id assetId)
			throws org.osid.repository.RepositoryException {
		if (assetId == null) {
			throw new org.osid.repository.RepositoryException("Null argument");
		}

		// Check for authorization
		if (! (settings.authorizedToMaintainRepository(this.repositoryId)
				|| settings.authorizedToMaintainAsset(assetId))) {
			throw new org.osid.repository.RepositoryException("Permission denied");
		}

		int result = -1;
		Connection conn = null;
		String statement = null;

		try {
			conn = DriverManager.getConnection(settings.getDbUrl(), settings.getDbUser(), settings.getDbPassword());
			statement = "DELETE FROM asset WHERE asset_id = ? AND repository_id = ?";
			PreparedStatement stmt = conn.prepareStatement(statement);
			stmt.setString(1, assetId.getIdString());
			stmt.setString(2, this.repositoryIdString);

			result = stmt.executeUpdate();
			conn.close();
		} catch (Throwable t) {
  		try {
				conn.close();
			} catch (Exception ex) {
			}

			settings.log(statement);
  		settings.log(t);
			throw new org.osid.repository.RepositoryException("Operation failed ");
		}

		if (result == 0) {
 			throw new org.osid.repository.RepositoryException("Unknown Id ");
		}
	}

	/**
	 * Gets a listing of all <code>Assets</code> in this
	 * <core>Repository</code>.
	 *
	 * @return an iterator over the <code>Assets<code>
	 * @throws org.osid.repository.RepositoryException
	 */
	public org.osid.repository.AssetIterator getAssets()
			throws org.osid.repository.RepositoryException {
		Vector result = new Vector();
		String statement = "";
		Connection conn = null;

		try {
			conn = DriverManager.getConnection(settings.getDbUrl(), settings.getDbUser(), settings.getDbPassword());
			Statement stmt = conn.createStatement();

			StringBuffer stringBuffer = new StringBuffer();
			stringBuffer = stringBuffer.append("SELECT asset_id, display_name, description, title_variant, creator, date, format, medium, dimensions, source, keywords, subject, copyright_notes, thumbnail, medium_image, large_image FROM asset WHERE repository_id = '");
			stringBuffer = stringBuffer.append(this.repositoryIdString);
			stringBuffer = stringBuffer.append("';");
			statement = stringBuffer.toString();

			ResultSet resultset = stmt.executeQuery(statement);

			String idString = null;
			String displayName = null;
			String description = null;
			String titleVariant = null;
			String creator = null;
			String date = null;
			String format = null;
			String medium = null;
			String dimensions = null;
			String source = null;
			String keywords = null;
			String subject = null;
			String copyrightNotes = null;
			String thumbnail = null;
			String mediumImage = null;
			String largeImage = null;

			while (resultset.next()) {
				idString = resultset.getString("asset_id");
				org.osid.shared.Id id = settings.getIdManager().getId(idString);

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

				if (settings.authorizedToViewAsset(id)) {
  				result.addElement(
						new Asset(idString,
							displayName,
							description,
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
							largeImage,
							this.repositoryIdString));
				} 
			}
			conn.close();
		} catch (Throwable t) {
  		try {
				conn.close();
			} catch (Exception ex) {
			}

			settings.log(statement);
  		settings.log(t);
			throw new org.osid.repository.RepositoryException("Operation failed ");
		}

		return new AssetIterator(result);
	}

	/**
	 * Gets a listing of all <code>Assets</code> of a given type in this
	 * <code>Repository</code>.
	 *
	 * @returns an iterator over the assets
	 * @throws org.osid.repository.RepositoryException
	 */
	public org.osid.repository.AssetIterator getAssetsByType(
			org.osid.shared.Type assetType)
			throws org.osid.repository.RepositoryException {
		if (assetType == null) {
 			throw new org.osid.repository.RepositoryException("Null argument");
    }

		if (! assetType.isEqual(this.assetType)) {
 			throw new org.osid.repository.RepositoryException("Unknown Type ");
		}

		return getAssets();
	}

	/**
	 * Gets all Asset Types in this Repository. The Repository must support
	 * the same types of assets.
	 *
	 * @return an iterator over the types of assets in this Repository
	 * @throws org.osid.repository.RepositoryException
	 */
	public org.osid.shared.TypeIterator getAssetTypes()
			throws org.osid.repository.RepositoryException {
		try {
			Vector vector = new Vector();
			vector.addElement(this.assetType);
			return new TypeIterator(vector);
		} catch (Throwable t) {
  		settings.log(t);
 			throw new org.osid.repository.RepositoryException("Operation failed ");
		}
	}

	/**
	 * Gets all the RecordStructures in this Repository. The same types of
	 * RecordStructures are allowed for every Asset in the Repository.
	 * RecordsStructures map to, for instance, a Dublin Core record.
	 *
	 * @return an iterator over the RecordsStructures
	 * @throws org.osid.repository.RepositoryException
	 */
	public org.osid.repository.RecordStructureIterator getRecordStructures()
			throws org.osid.repository.RepositoryException {
		if (! settings.authorizedToViewRepository(this.repositoryId)) {
			throw new org.osid.repository.RepositoryException("Permission denied");
		}

		Vector result = new Vector();
		result.addElement(new RecordStructure());
		return new RecordStructureIterator(result);
	}

	/**
	 * Gets all the mandatory RecordStructures of a given asset type in this
	 * Repository. The <code>Repository</code> must support the same types of
	 * RecordStructures for every Asset. RecordsStructures map to,
	 * for instance, a Dublin Core record.
	 *
	 * @param assetType a type of asset
	 * @return an iterator over the RecordsStructures
	 * @throws org.osid.repository.RepositoryException
	 */
 	public org.osid.repository.RecordStructureIterator getMandatoryRecordStructures(
			org.osid.shared.Type assetType)
			throws org.osid.repository.RepositoryException {
		if (assetType == null) {
			throw new org.osid.repository.RepositoryException("Null argument");
		}

		if (! settings.authorizedToViewRepository(this.repositoryId)) {
			throw new org.osid.repository.RepositoryException("Permission denied");
		}

		// Check the supported types
		if (! assetType.isEqual(this.assetType)) {
			throw new org.osid.repository.RepositoryException("Unknown Type ");	
		}

		return getRecordStructures();
	}

	/**
 	 * Gets a list of the supported criteria types for this Repository. Search
	 * criteria consist of a Type indicating the type of search, for example,
	 * a Boolean search or regular expression search, and an object, for
	 * example, a regular expression string. The object must correspond to the
	 * Type. This allows a generic interface to the Repository that does not
	 * need to know about any search criteria or what kind of searches the
	 * underlying database supports.
	 *
	 * @return an iterator of search types
	 * @throws org.osid.repository.RepositoryException
	 */
	public org.osid.shared.TypeIterator getSearchTypes()
			throws org.osid.repository.RepositoryException {
		try {
			Vector vector = new Vector();
			vector.addElement(
				new Type("edu.mit", "search", "title"));
			vector.addElement(
				new Type("edu.mit", "search", "author"));
			vector.addElement(
				new Type("edu.mit", "search", "fulltext"));
			vector.addElement(
				new Type("edu.mit", "search", "keyword"));
			vector.addElement(
				new Type("edu.mit", "search", "part"));
			return new TypeIterator(vector);
		} catch (Throwable t) {
  		settings.log(t);
 			throw new org.osid.repository.RepositoryException("Operation failed ");
		}
	}

	/**
 	 * Gets the list of status for assets.
	 *
	 * @return an iterator over the status types
	 * @throws org.osid.repository.RepositoryException
	 */
	public org.osid.shared.TypeIterator getStatusTypes()
			throws org.osid.repository.RepositoryException {
		try {
			Vector vector = new Vector();
			vector.addElement(
				new Type("edu.mit", "assetStatus", "valid"));
			vector.addElement(
				new Type("edu.mit", "assetStatus", "incomplete"));
			return new TypeIterator(vector);
		} catch (Throwable t) {
  		settings.log(t);
 			throw new org.osid.repository.RepositoryException("Operation failed ");
		}
	}

	/**
 	 * Returns the current status of an asset.
	 *
 	 * @param assetId the Id of an asset
	 * @return the current status of an asset
	 * @throws org.osid.repository.RepositoryException
	 */
	public org.osid.shared.Type getStatus(org.osid.shared.Id assetId)
			throws org.osid.repository.RepositoryException {
		if (assetId == null) {
			throw new org.osid.repository.RepositoryException("Null argument");
		}

		if (! settings.authorizedToViewAsset(assetId)) {
			throw new org.osid.repository.RepositoryException("Permission denied");
		}

		return new Type("edu.mit", "assetStatus", "valid");
	}

	/**
	 * Sets the status of an asset to valid and returns true if a change was
	 * made.
	 *
	 * @param assetId the Id of an asset
	 * @return true if status was changed to valid
	 * @throws org.osid.repository.RepositoryException permission denied
	 */
	public boolean validateAsset(org.osid.shared.Id assetId)
			throws org.osid.repository.RepositoryException {
		if (assetId == null) {
 			throw new org.osid.repository.RepositoryException("Null argument");
		}

		if (! settings.authorizedToMaintainAsset(assetId)) {
 			throw new org.osid.repository.RepositoryException("Permission denied");
		}

		// Every asset is always valid, so no change is made
		return false;
	}

	/**
 	 * Sets the status of an asset to invalid and doesn't return anything.
 	 *
 	 * @param assetId the Id of an asset
	 * @throws org.osid.repository.RepositoryException permission denied
	 */
	public void invalidateAsset(org.osid.shared.Id assetId)
			throws org.osid.repository.RepositoryException {
		if (assetId == null) {
 			throw new org.osid.repository.RepositoryException("Null argument");
		}

		if (! settings.authorizedToMaintainAsset(assetId)) {
 			throw new org.osid.repository.RepositoryException("Permission denied");
		}
	}

	/**
	 * Gets the Asset associated with the given Id.
	 *
	 * @param assetId the Id of an asset.
	 * @throws org.osid.repository.RepositoryException invalid asset Id.
	 */
	public org.osid.repository.Asset getAsset(org.osid.shared.Id assetId)
			throws org.osid.repository.RepositoryException {
		if (assetId == null) {
			throw new org.osid.repository.RepositoryException("Null argument");
		}

		// Check for authorization
		if (! settings.authorizedToViewAsset(assetId)) {
			throw new org.osid.repository.RepositoryException("Permission denied");
		}

		String statement = "";
		Connection conn = null;

		try {
			conn = DriverManager.getConnection(settings.getDbUrl(), settings.getDbUser(), settings.getDbPassword());
			Statement stmt = conn.createStatement();

			StringBuffer stringBuffer = new StringBuffer();
			stringBuffer = stringBuffer.append("SELECT asset_id, display_name, description, title_variant, creator, date, format, medium, dimensions, source, keywords, subject, copyright_notes, thumbnail, medium_image, large_image FROM asset WHERE asset_id = '");
			stringBuffer = stringBuffer.append(escapeSql(assetId.getIdString()));
			stringBuffer = stringBuffer.append("' AND repository_id = '");
			stringBuffer = stringBuffer.append(this.repositoryIdString);
			stringBuffer = stringBuffer.append("';");
			statement = stringBuffer.toString();

			ResultSet resultset = stmt.executeQuery(statement);

			String idString = null;
			String displayName = null;
			String description = null;
			String titleVariant = null;
			String creator = null;
			String date = null;
			String format = null;
			String medium = null;
			String dimensions = null;
			String source = null;
			String keywords = null;
			String subject = null;
			String copyrightNotes = null;
			String thumbnail = null;
			String mediumImage = null;
			String largeImage = null;

			if (resultset.next()) {
				idString = resultset.getString("asset_id");
				org.osid.shared.Id id = settings.getIdManager().getId(idString);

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
				conn.close();

				if (settings.authorizedToViewAsset(id)) {
					return new Asset(idString,
						displayName,
						description,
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
						largeImage,
						this.repositoryIdString);
				}
			}
			conn.close();
		} catch (Throwable t) {
  		try {
				conn.close();
			} catch (Exception ex) {
			}

			settings.log(t);
		}

		settings.log(statement);
		throw new org.osid.repository.RepositoryException("Unknown Id ");
	}

	/**
	 * Gets the <code>Asset</code> associated with the given <code>Id</code> and
	 * <code>InstrumentDate</code>.
	 *
	 * @param assetId the Id of an <code>Asset</code>
	 * @param date the date at which the <code>Asset</code> was valid
	 * @return the asset
	 * @throws org.osid.repository.RepositoryException the <code>Asset's</code>
	 *		Id is unknown or the
	 *		<code>Asset's</code> Version can't be obtained
	 */
	public org.osid.repository.Asset getAssetByDate(
			org.osid.shared.Id assetId, long date)
			throws org.osid.repository.RepositoryException {
		if (assetId == null) {
			throw new org.osid.repository.RepositoryException("Null argument");
		}

		// Check for authorization
		if (! settings.authorizedToViewAsset(assetId)) {
			throw new org.osid.repository.RepositoryException("Permission denied");
		}

		throw new org.osid.repository.RepositoryException("Unimplemented method ");
	}

	/**
	 * Returns the dates when an asset's versions were valid.
	 *
	 * @param assetId the Id of an <code>Asset</code>
	 * @return an iterator over the dates
	 * @throws org.osid.repository.RepositoryException
	 */
 	public org.osid.shared.LongValueIterator getAssetDates(
			org.osid.shared.Id assetId)
			throws org.osid.repository.RepositoryException {
		if (assetId == null) {
			throw new org.osid.repository.RepositoryException("Null argument");
		}

		// Check for authorization
		if (! settings.authorizedToViewAsset(assetId)) {
			throw new org.osid.repository.RepositoryException("Permission denied");
		}

 		throw new org.osid.repository.RepositoryException("Unimplemented method ");
 	}

	/**
	 * Gets the Assets that match a search in this Repository.
	 *
	 * @param searchCriteria the object that defines this search
	 * @param searchType the type of search being done (title, author, keyword, part or fulltext)
	 * @return an iterator over the Assets matching the search
	 * @throws org.osid.repository.RepositoryException
	 */
	public org.osid.repository.AssetIterator getAssetsBySearch(
			java.io.Serializable searchCriteria,
			org.osid.shared.Type searchType,
			org.osid.shared.Properties searchProperties)
			throws org.osid.repository.RepositoryException {
		// Validity checks
		if (searchCriteria == null) {
			throw new org.osid.repository.RepositoryException("Null argument");
		}

		String criteria = null;

		if (searchCriteria instanceof String) {
			criteria = (String) searchCriteria;
			criteria = criteria.replace("\\", "\\\\");

			try {
				int apostropheIndex = 0;
				while ((apostropheIndex = criteria.indexOf("'", apostropheIndex)) != -1) {
					StringBuffer stringBuffer = new StringBuffer();
					stringBuffer = stringBuffer.append(criteria.substring(0, apostropheIndex));
					stringBuffer = stringBuffer.append("\'");
					stringBuffer = stringBuffer.append(criteria.substring(apostropheIndex));
					criteria = stringBuffer.toString();
					apostropheIndex += 2;
				}
			} catch (Exception ex) {
			}
		} else {
			settings.log("Search criteria cannot be cast to a string");
 			throw new org.osid.repository.RepositoryException("Operation failed ");
		}

		if (! settings.authorizedToViewRepository(this.repositoryId)) {
			throw new org.osid.repository.RepositoryException("Permission denied");
		}

		// If it's a part search, separate out the criteria part structure
		String criteriaPartStructureIdString = null;
		if (searchType.isEqual(new Type("edu.mit", "search", "part"))) {
			if (criteria.indexOf("::") == -1) {
				throw new org.osid.repository.RepositoryException("Operation failed ");
			}
			criteriaPartStructureIdString = criteria.substring(0, criteria.indexOf("::"));
			criteria = criteria.substring(criteria.indexOf("::") + 2);
		}

		// Results vector
		Vector results = new Vector();

		// Go through assets
		String statement = "";
		Connection conn = null;

		try {

			// Title search
			if (searchType.isEqual(new Type("edu.mit", "search", "title"))) {
				StringBuffer stringBuffer = new StringBuffer();
				stringBuffer = stringBuffer.append("SELECT asset_id, display_name, description, title_variant, creator, date, format, medium, dimensions, source, keywords, subject, copyright_notes, thumbnail, medium_image, large_image, repository_id FROM asset WHERE repository_id = '");
				stringBuffer = stringBuffer.append(this.repositoryIdString);
				stringBuffer = stringBuffer.append("' AND (display_name LIKE '%");
				stringBuffer = stringBuffer.append(criteria);
				stringBuffer = stringBuffer.append("%' OR title_variant LIKE '%");
				stringBuffer = stringBuffer.append(criteria);
				stringBuffer = stringBuffer.append("%');");
				statement = stringBuffer.toString();
			}

			// Author search
			else if (searchType.isEqual(new Type("edu.mit", "search", "author"))) {
				StringBuffer stringBuffer = new StringBuffer();
				stringBuffer = stringBuffer.append("SELECT asset_id, display_name, description, title_variant, creator, date, format, medium, dimensions, source, keywords, subject, copyright_notes, thumbnail, medium_image, large_image, repository_id FROM asset WHERE repository_id = '");
				stringBuffer = stringBuffer.append(this.repositoryIdString);
				stringBuffer = stringBuffer.append("' AND creator LIKE '%");
				stringBuffer = stringBuffer.append(criteria);
				stringBuffer = stringBuffer.append("%';");
				statement = stringBuffer.toString();
			}

			// Keyword search
			else if (searchType.isEqual(new Type("edu.mit", "search", "keyword"))) {
				StringBuffer stringBuffer = new StringBuffer();
				stringBuffer = stringBuffer.append("SELECT asset_id, display_name, description, title_variant, creator, date, format, medium, dimensions, source, keywords, subject, copyright_notes, thumbnail, medium_image, large_image, repository_id FROM asset WHERE repository_id = '");
				stringBuffer = stringBuffer.append(this.repositoryIdString);
				stringBuffer = stringBuffer.append("' AND keywords LIKE '%");
				stringBuffer = stringBuffer.append(criteria);
				stringBuffer = stringBuffer.append("%';");
				statement = stringBuffer.toString();
			}

			// Part search
			else if (searchType.isEqual(new Type("edu.mit", "search", "part"))) {
				// Map the supplied PartStructureId to a column
				String column = null;
				if (criteriaPartStructureIdString.equals("TitleAlternate.PartStructureId")) {
					column = "title_variant";
				} else if (criteriaPartStructureIdString.equals("Creator.PartStructureId")) {
					column = "creator";
				} else if (criteriaPartStructureIdString.equals("Date.PartStructureId")) {
					column = "date";
				} else if (criteriaPartStructureIdString.equals("Format.PartStructureId")) {
					column = "format";
				} else if (criteriaPartStructureIdString.equals("Medium.PartStructureId")) {
					column = "medium";
				} else if (criteriaPartStructureIdString.equals("Dimensions.PartStructureId")) {
					column = "dimensions";
				} else if (criteriaPartStructureIdString.equals("Source.PartStructureId")) {
					column = "source";
				} else if (criteriaPartStructureIdString.equals("Subject.PartStructureId")) {
					column = "subject";
				} else if (criteriaPartStructureIdString.equals("CopyrightNotes.PartStructureId")) {
					column = "copyright_notes";
				} else if (criteriaPartStructureIdString.equals("Thumbnail.PartStructureId")) {
					column = "thumbnail";
				} else if (criteriaPartStructureIdString.equals("MediumImage.PartStructureId")) {
					column = "medium_image";
				} else if (criteriaPartStructureIdString.equals("LargeImage.PartStructureId")) {
					column = "large_image";
				} else {
 					throw new org.osid.repository.RepositoryException("Unknown Type ");
				}

				StringBuffer stringBuffer = new StringBuffer();
				stringBuffer = stringBuffer.append("SELECT asset_id, display_name, description, title_variant, creator, date, format, medium, dimensions, source, keywords, subject, copyright_notes, thumbnail, medium_image, large_image, repository_id FROM asset WHERE repository_id = '");
				stringBuffer = stringBuffer.append(this.repositoryIdString);
				stringBuffer = stringBuffer.append("' AND ");
				stringBuffer = stringBuffer.append(column);
				stringBuffer = stringBuffer.append(" LIKE '%");
				stringBuffer = stringBuffer.append(criteria);
				stringBuffer = stringBuffer.append("%';");
				statement = stringBuffer.toString();
			}

			// Fulltext search
			else if (searchType.isEqual(new Type("edu.mit", "search", "fulltext"))) {
				StringBuffer stringBuffer = new StringBuffer();
				stringBuffer = stringBuffer.append("SELECT asset_id, display_name, description, title_variant, creator, date, format, medium, dimensions, source, keywords, subject, copyright_notes, thumbnail, medium_image, large_image, repository_id FROM asset WHERE repository_id = '");
				stringBuffer = stringBuffer.append(this.repositoryIdString);
				stringBuffer = stringBuffer.append("' AND (asset_id LIKE '%");
				stringBuffer = stringBuffer.append(criteria);
				stringBuffer = stringBuffer.append("%' OR display_name LIKE '%");
				stringBuffer = stringBuffer.append(criteria);
				stringBuffer = stringBuffer.append("%' OR title_variant LIKE '%");
				stringBuffer = stringBuffer.append(criteria);
				stringBuffer = stringBuffer.append("%' OR description LIKE '%");
				stringBuffer = stringBuffer.append(criteria);
				stringBuffer = stringBuffer.append("%' OR creator LIKE '%");
				stringBuffer = stringBuffer.append(criteria);
				stringBuffer = stringBuffer.append("%' OR date LIKE '%");
				stringBuffer = stringBuffer.append(criteria);
				stringBuffer = stringBuffer.append("%' OR format LIKE '%");
				stringBuffer = stringBuffer.append(criteria);
				stringBuffer = stringBuffer.append("%' OR medium LIKE '%");
				stringBuffer = stringBuffer.append(criteria);
				stringBuffer = stringBuffer.append("%' OR dimensions LIKE '%");
				stringBuffer = stringBuffer.append(criteria);
				stringBuffer = stringBuffer.append("%' OR source LIKE '%");
				stringBuffer = stringBuffer.append(criteria);
				stringBuffer = stringBuffer.append("%' OR keywords LIKE '%");
				stringBuffer = stringBuffer.append(criteria);
				stringBuffer = stringBuffer.append("%' OR subject LIKE '%");
				stringBuffer = stringBuffer.append(criteria);
				stringBuffer = stringBuffer.append("%' OR copyright_notes LIKE '%");
				stringBuffer = stringBuffer.append(criteria);
				stringBuffer = stringBuffer.append("%');");
				statement = stringBuffer.toString();
			}

			conn = DriverManager.getConnection(settings.getDbUrl(), settings.getDbUser(), settings.getDbPassword());
			Statement stmt = conn.createStatement();

			ResultSet resultset = stmt.executeQuery(statement);

			String idString = null;
			String displayName = null;
			String description = null;
			String titleVariant = null;
			String creator = null;
			String date = null;
			String format = null;
			String medium = null;
			String dimensions = null;
			String source = null;
			String keywords = null;
			String subject = null;
			String copyrightNotes = null;
			String thumbnail = null;
			String mediumImage = null;
			String largeImage = null;

			while (resultset.next()) {
				idString = resultset.getString("asset_id");
				org.osid.shared.Id id = settings.getIdManager().getId(idString);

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

				if (settings.authorizedToViewAsset(id)) {
				results.addElement(
  				new Asset(idString,
						displayName,
						description,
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
						largeImage,
						this.repositoryIdString));
				}
			}
			conn.close();

			return new AssetIterator(results);

		} catch (Throwable t) {
  		try {
				conn.close();
			} catch (Exception ex) {
			}

			settings.log(t);
			settings.debugTrace(t);
 			throw new org.osid.repository.RepositoryException(t.getMessage());
		}
	}

	/**
	 * Copies an asset to this repository.
	 *
	 * @param asset the asset to copy.
	 * @return the Id of the new asset.
	 */
	public org.osid.shared.Id copyAsset(org.osid.repository.Asset asset)
			throws org.osid.repository.RepositoryException {
		// Make sure it's not a null
		if (asset == null) {
			throw new org.osid.repository.RepositoryException("Null argument");
		}

		// Make sure the user is authorized to view the asset
		if (! settings.authorizedToViewAsset(asset.getId())) {
			throw new org.osid.repository.RepositoryException("Permission denied");
		}

		// Make sure the user is authorized to maintain the repository
		if (! settings.authorizedToMaintainRepository(this.repositoryId)) {
			throw new org.osid.repository.RepositoryException("Permission denied");
		}

		// Insert the new asset
		String statement = "";
		Connection conn = null;
		org.osid.shared.Id newId = null;
		String newAssetIdString = null;

		try {
			newId = settings.getIdManager().createId();
			newAssetIdString = newId.getIdString();

			conn = DriverManager.getConnection(settings.getDbUrl(), settings.getDbUser(), settings.getDbPassword());
			Statement stmt = conn.createStatement();

			StringBuffer stringBuffer = new StringBuffer();
			stringBuffer = stringBuffer.append("INSERT INTO asset (");
			stringBuffer = stringBuffer.append("asset_id, display_name, description, title_variant, creator, date, format, medium, dimensions, source, keywords, subject, copyright_notes, thumbnail, medium_image, large_image, repository_id) ");
			stringBuffer = stringBuffer.append("SELECT '");
			stringBuffer = stringBuffer.append(newAssetIdString);
			stringBuffer = stringBuffer.append("', display_name, description, title_variant, creator, date, format, medium, dimensions, source, keywords, subject, copyright_notes, thumbnail, medium_image, large_image, '");
			stringBuffer = stringBuffer.append(this.repositoryIdString);
			stringBuffer = stringBuffer.append("' FROM asset WHERE asset_id = '");
			stringBuffer = stringBuffer.append(escapeSql(asset.getId().getIdString()));
			stringBuffer = stringBuffer.append("';");
			statement = stringBuffer.toString();

			stmt.executeUpdate(statement);
			conn.close();

		} catch (Throwable t) {
  		try {
				conn.close();
			} catch (Exception ex) {
			}

			settings.log(statement);
			settings.log(t);
			throw new org.osid.repository.RepositoryException("Operation failed ");
		}

		return newId;
	}

	/**
	 * Returns true if this Repository supports the update of its Assets.
	 *
	 * @return true if this Repository supports updates to its assets
	 * @throws org.osid.repository.RepositoryException
	 */
	public boolean supportsUpdate()
			throws org.osid.repository.RepositoryException {
		return true;
	}

	/**
	 * Returns true if this Repository supports its Assets being versioned.
	 * Returns false otherwise.  If this Repository
	 * supports versioning of its Assets, this does not necessarily mean that
	 * every Asset is versioned. Whether individual Assets
	 * are versioned or not is determined by Asset.supportsVersioning().
	 *
	 * @return true if this Repository supports versions, false otherwise
	 * @throws org.osid.repository.RepositoryException
	 */
	public boolean supportsVersioning()
			throws org.osid.repository.RepositoryException {
		return false;
	}
	
  /**
  * Gets the RecordStructures that are of a given type in this Repository.
  *
 	* @param recordStructureType the type of a record structure to be returned
  * @return a RecordStructureIterator over the records
	* @throws org.osid.repository.RepositoryException
  */
 	public org.osid.repository.RecordStructureIterator getRecordStructuresByType(
			org.osid.shared.Type recordStructureType)
			throws org.osid.repository.RepositoryException {
 		throw new org.osid.repository.RepositoryException("Unimplemented method ");
 	}

	/**
	 * Gets the Properties for this repository.
	 */
	public org.osid.shared.PropertiesIterator getProperties()
 			throws org.osid.repository.RepositoryException {
 		throw new org.osid.repository.RepositoryException("Unimplemented method ");
	}

	/**
	 * Gets the Properties of this repository that are of a given type.
	 */
	public org.osid.shared.Properties getPropertiesByType(org.osid.shared.Type propertiesType)
			throws org.osid.repository.RepositoryException {
		throw new org.osid.repository.RepositoryException("Unimplemented method ");
	}

	/**
	 * Gets a list of the supported types of Properties in this repository.
	 *
	 * @return an iterator over the list of types
	 * @throws org.osid.repository.RepositoryException
	 */
	public org.osid.shared.TypeIterator getPropertyTypes()
			throws org.osid.repository.RepositoryException {
		throw new org.osid.repository.RepositoryException("Unimplemented method ");
	}

	private boolean matchSearch(String criterion)
			throws org.osid.repository.RepositoryException {
		for (int j = 0; j < this.numTokens; j++) {
			int criterionLength = criterion.length();
			String nextToken = tokens[j].trim().toLowerCase();
			int tokenLength = nextToken.length();

			if (tokenLength > criterionLength) {
				return false;
			}

			int endPosition = criterionLength - tokenLength;

			for (int startPosition = 0; startPosition <= endPosition; startPosition++) {
				String nextSubstring = criterion.substring(startPosition, startPosition + tokenLength);
				if (nextSubstring.toLowerCase().equals(nextToken)) {
					return true;
				}
			}
		}
		return false;
	}

	/*
	 * Creates a new asset with all attributes set.
	 * 
 	 * @param idString the Id string of the asset
	 * @param displayName the display name for the asset
	 * @param description a description of the asset
	 * @param titleVariant a title variant for the asset
	 * @param creator the creator of the asset
	 * @param date the date of the asset
	 * @param format the format of the asset
	 * @param medium the medium of the asset
	 * @param dimensions the dimensions of the asset
	 * @param source the source of the asset
	 * @param keywords the keywords of the asset
	 * @param subject the subject of the asset
	 * @param copyrightNotes the copyright notes of the asset
	 * @param thumbnail the thumbnail of the asset
	 * @param mediumImage the medium size image of the asset
	 * @param largeImage the large size image of the asset
	 */
	public void createNewAsset(String idString, String displayName,
			String description, String titleVariant, String creator,
			String date, String format, String medium, String dimensions,
			String source, String keywords, String subject,
			String copyrightNotes, String thumbnail, String mediumImage,
			String largeImage)
			throws org.osid.repository.RepositoryException {
		// Check for authorization
		if (! settings.authorizedToMaintainRepository(this.repositoryId)) {
			throw new org.osid.repository.RepositoryException("Permission denied");
		}

		String statement = "";
		Connection conn = null;

		try {
			conn = DriverManager.getConnection(settings.getDbUrl(), settings.getDbUser(), settings.getDbPassword());
			Statement stmt = conn.createStatement();

			StringBuffer stringBuffer = new StringBuffer();
			stringBuffer = stringBuffer.append("INSERT INTO asset (asset_id, display_name, description, title_variant, creator, date, format, medium, dimensions, source, keywords, subject, copyright_notes, thumbnail, medium_image, large_image, repository_id) VALUES ('");
			stringBuffer = stringBuffer.append(escapeSql(idString));
			stringBuffer = stringBuffer.append("','");
			stringBuffer = stringBuffer.append(escapeSql(displayName));
			stringBuffer = stringBuffer.append("','");
			stringBuffer = stringBuffer.append(escapeSql(description));
			stringBuffer = stringBuffer.append("','");
			stringBuffer = stringBuffer.append(escapeSql(titleVariant));
			stringBuffer = stringBuffer.append("','");
			stringBuffer = stringBuffer.append(escapeSql(creator));
			stringBuffer = stringBuffer.append("','");
			stringBuffer = stringBuffer.append(escapeSql(date));
			stringBuffer = stringBuffer.append("','");
			stringBuffer = stringBuffer.append(escapeSql(format));
			stringBuffer = stringBuffer.append("','");
			stringBuffer = stringBuffer.append(escapeSql(medium));
			stringBuffer = stringBuffer.append("','");
			stringBuffer = stringBuffer.append(escapeSql(dimensions));
			stringBuffer = stringBuffer.append("','");
			stringBuffer = stringBuffer.append(escapeSql(source));
			stringBuffer = stringBuffer.append("','");
			stringBuffer = stringBuffer.append(escapeSql(keywords));
			stringBuffer = stringBuffer.append("','");
			stringBuffer = stringBuffer.append(escapeSql(subject));
			stringBuffer = stringBuffer.append("','");
			stringBuffer = stringBuffer.append(escapeSql(copyrightNotes));
			stringBuffer = stringBuffer.append("','");
			stringBuffer = stringBuffer.append(escapeSql(thumbnail));
			stringBuffer = stringBuffer.append("','");
			stringBuffer = stringBuffer.append(escapeSql(mediumImage));
			stringBuffer = stringBuffer.append("','");
			stringBuffer = stringBuffer.append(escapeSql(largeImage));
			stringBuffer = stringBuffer.append("','");
			stringBuffer = stringBuffer.append(this.repositoryIdString);
			stringBuffer = stringBuffer.append("');");
			statement = stringBuffer.toString();

			stmt.executeUpdate(statement);
			conn.close();

		} catch (Throwable t) {
  		try {
				conn.close();
			} catch (Exception ex) {
			}

 			settings.log(statement);
			settings.log(t);
			throw new org.osid.repository.RepositoryException("Operation failed ");
		}
	}
}
