/*
 * Asset holds one image item's metadata as strings and answers repository queries about it,
 * building Record, Part and RecordStructure objects on demand from those fields. The constructor
 * stores the strings and resolves the asset, repository, record and record-structure Ids through
 * the Settings singleton's IdManager. Read methods check Settings.authorizedToViewAsset against
 * this asset's own Id before building results. Part lookups map a fixed Id string to one field,
 * and unmatched strings raise "Unknown Id". Update and create methods throw, so an Asset never
 * changes after construction.
 */
package edu.mit.visualizingcultures.repository.rvc;

import java.io.Serializable;
import java.util.Vector;

import org.osid.repository.RepositoryException;
import org.osid.shared.Id;
import org.osid.types.mit.ImageAssetType;
import org.osid.types.mit.ImageRecordStructureType;

/**
 * Manages an asset
 */
public class Asset implements org.osid.repository.Asset {
  /**
   * Fixed image asset type, returned unchanged by getAssetType.
   */
  private org.osid.shared.Type assetType = null;
  /**
   * Compared with the caller's Type in getRecordsByRecordStructureType; only an equal Type yields
   * records.
   */
  private org.osid.shared.Type recordStructureType = null;
  private Id id = null;
  private Id repositoryId = null;
  /**
   * The raw id string is passed to every Record and Part this asset builds, alongside the resolved
   * Id in id.
   */
  private String idString = null;
  private String displayName = null;
  private String description = null;
  private org.osid.shared.Type type = null;
  private Vector recordVector = new Vector();
  /**
   * Holds the same reference as largeImage; see the constructor.
   */
  private String content = null;
  /**
   * Resolved from the fixed string "Image.RecordId"; getRecord accepts only an Id that isEqual to
   * this one.
   */
  private Id recordId = null;
  /**
   * Resolved from "Image.RecordStructureId", the same string ContentRecordStructure resolves for
   * its own Id.
   */
  private Id recordStructureId = null;
  /**
   * These thirteen strings, from titleVariant through largeImage, are the metadata values; each
   * one maps to one Part id, one PartStructure id and one key string in the part methods below.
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
   * Shared Settings singleton that supplies the IdManager, logging, debug tracing and both
   * authorization checks used throughout.
   */
  private Settings settings = null;

  /**
   * Gets the Asset Id and sets the Id for the record
   */
  protected Asset
      (
           String idString
         , String displayName
         , String description
         , String titleVariant
         , String creator
         , String date
         , String format
         , String medium
         , String dimensions
         , String source
         , String keywords
         , String subject
         , String copyrightNotes
         , String thumbnail
         , String mediumImage
         , String largeImage
         , String repositoryIdString
      )
     throws
        RepositoryException
  {
    // Both Type objects are made before Settings is fetched and outside the try, so a failure here
    // or in getInstance escapes without being logged or wrapped.
    this.assetType = new ImageAssetType();
    this.recordStructureType = new ImageRecordStructureType();
    // Settings must be assigned before the try, because the catch block calls settings.log and
    // settings.debugTrace.
    this.settings = Settings.getInstance();
    try {
      // The raw id string is stored before any lookup, so it is set even when the following Id
      // resolution fails.
      this.idString = idString;
      // Each Id lookup can throw. The first failure skips every later assignment in this block.
      this.id = this.settings.getIdManager().getId(idString);
      // The repository Id is resolved from the caller's string and later returned by
      // getRepository.
      this.repositoryId = this.settings.getIdManager().getId(repositoryIdString);
      // Both record Ids come from fixed strings, so every Asset resolves the same record-structure
      // and record Ids.
      this.recordStructureId = this.settings.getIdManager().getId("Image.RecordStructureId");
      this.recordId = this.settings.getIdManager().getId("Image.RecordId");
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
      // Content is not a separate value: getContent returns the large image string given to the
      // constructor.
      this.content = largeImage;
    }
    catch (Throwable t) {
      // Failures are logged and traced, then rethrown, so no Asset is made with null fields.
      this.settings.log(t);
      this.settings.debugTrace(t);
      // The new exception carries no cause, so the original error is visible only through the log
      // and the trace.
      throw new RepositoryException("Operation failed ");
    }
  }

  /**
   * Gets the Asset's displayName
   */
  public String getDisplayName()
     throws
        RepositoryException
  {
    // Returned exactly as passed to the constructor, which may be null.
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
   * Gets the Asset's description
   */
  public String getDescription()
     throws
        RepositoryException
  {
    return this.description;
  }

  /**
   * Not supported; always throws a RepositoryException.
   */
  public void updateDescription
      (
          String description
       )
     throws
        RepositoryException
  {
    throw new org.osid.repository.RepositoryException("Unimplemented method ");
  }

  /**
   * Gets the Asset's Id
   */
  public org.osid.shared.Id getId()
     throws
        RepositoryException
  {
    // This is the Id resolved from idString in the constructor, and the authorization checks below
    // pass it.
    return this.id;
  }

  /**
   * Gets the Repository in which this Asset belongs
   */
  public org.osid.shared.Id getRepository()
     throws
        RepositoryException
  {
    // The repository Id resolved from repositoryIdString at construction.
    return this.repositoryId;
  }

  /**
   * Gets the content, which is the large image value of this Asset.
   */
  public Serializable getContent()
     throws
        RepositoryException
  {
    // The large image String is returned as a Serializable, so callers get the same value that
    // LargeImage.PartId yields.
    return this.content;
  }

  /**
   * Not supported; always throws a RepositoryException.
   */
  public void updateContent
      (
          Serializable content
       )
     throws
        RepositoryException
  {
    throw new org.osid.repository.RepositoryException("Unimplemented method ");
  }

  /**
   * Not supported; always throws a RepositoryException.
   */
  public void addAsset
      (
          Id assetId
       )
     throws
        RepositoryException
  {
    throw new org.osid.repository.RepositoryException("Unimplemented method ");
  }

  /**
   * Not supported; always throws a RepositoryException.
   */
  public void removeAsset
      (
          Id assetId
        , boolean includeChildren
       )
     throws
        RepositoryException
  {
    throw new org.osid.repository.RepositoryException("Unimplemented method ");
  }

  /**
   * Gets the child assets of this asset; there are none, so the iterator is empty.
   */
  public org.osid.repository.AssetIterator getAssets()
     throws
        RepositoryException
  {
    // Unlike getAssetsByType, this method makes no permission check and returns an empty iterator
    // directly.
    return new AssetIterator(new Vector());
  }

  /**
   * Gets the child assets of this asset that are of the specified type;
   * there are none, so the iterator is empty.
   */
  public org.osid.repository.AssetIterator getAssetsByType
      (
          org.osid.shared.Type assetType
       )
     throws
        RepositoryException
  {
    // The null argument is rejected before the permission check, so a null type yields "Null
    // argument" even for an unauthorized caller.
    if (assetType == null) {
      throw new org.osid.repository.RepositoryException("Null argument");
    }
    // Permission is checked against this asset's Id, not the requested type. The result is empty
    // whatever type is asked for.
    if (!this.settings.authorizedToViewAsset(this.id)) {
      throw new org.osid.repository.RepositoryException("Permission denied");
    }
    return new AssetIterator(new Vector());
  }

  /**
   * Not supported; always throws a RepositoryException.
   */
  public org.osid.repository.Record createRecord
      (
          Id recordStructureId
       )
     throws
        RepositoryException
  {
    throw new org.osid.repository.RepositoryException("Unimplemented method ");
  }

  /**
   * Checks the arguments and permission, then throws because the operation
   * is not supported.
   */
  public void inheritRecordStructure
      (
          Id assetId
        , Id recordStructureId
       )
     throws
        RepositoryException
  {
    // Both Ids are required; a null Id fails here before authorization is consulted.
    if ((assetId == null) || (recordStructureId == null)) {
      throw new org.osid.repository.RepositoryException("Null argument");
    }
    // Authorization is checked against the assetId argument rather than this.id. Even a permitted
    // call still ends in the unimplemented exception.
    if (!this.settings.authorizedToMaintainAsset(assetId)) {
      throw new org.osid.repository.RepositoryException("Permission denied");
    }
    throw new org.osid.repository.RepositoryException("Unimplemented method ");
  }

  /**
   * Checks the arguments and permission, then throws because the operation
   * is not supported.
   */
  public void copyRecordStructure
      (
          Id assetId
        , Id recordStructureId
       )
     throws
        RepositoryException
  {
    // Same checks as inheritRecordStructure, in the same order: nulls first, then maintain
    // permission on the argument Id.
    if ((assetId == null) || (recordStructureId == null)) {
      throw new org.osid.repository.RepositoryException("Null argument");
    }
    if (!this.settings.authorizedToMaintainAsset(assetId)) {
      throw new org.osid.repository.RepositoryException("Permission denied");
    }
    throw new org.osid.repository.RepositoryException("Unimplemented method ");
  }

  /**
   * Not supported; always throws a RepositoryException.
   */
  public void deleteRecord
      (
          Id recordId
       )
     throws
        RepositoryException
  {
    throw new org.osid.repository.RepositoryException("Unimplemented method ");
  }

  /**
   * Gets the Records to this Asset.
   */
  public org.osid.repository.RecordIterator getRecords()
     throws
        RepositoryException
  {
    // Each call builds a fresh Record from the stored fields, so two calls return distinct Record
    // objects with equal contents.
    if (!this.settings.authorizedToViewAsset(this.id)) {
      throw new org.osid.repository.RepositoryException("Permission denied");
    }
    Vector result = new Vector();
    // The Record receives the id string, a back-reference to this Asset and the thirteen metadata
    // strings. The display name and description are not passed.
    result.addElement(new edu.mit.visualizingcultures.repository.rvc.Record(
        this.idString
      , this
      , this.titleVariant
      , this.creator
      , this.date
      , this.format
      , this.medium
      , this.dimensions
      , this.source
      , this.keywords
      , this.subject
      , this.copyrightNotes
      , this.thumbnail
      , this.mediumImage
      , this.largeImage
    ));
    // The iterator always holds exactly one Record, matching ContentRecordStructure.isRepeatable
    // returning false.
    return new RecordIterator(result);
  }

  /**
   * Gets the Records to this Asset according to the specified Record
   * Structure.
   */
  public org.osid.repository.RecordIterator getRecordsByRecordStructure
      (
          Id recordStructureId
       )
     throws
        RepositoryException
  {
    // A null Id is rejected before the permission check.
    if (recordStructureId == null) {
      throw new org.osid.repository.RepositoryException("Null argument");
    }
    if (!this.settings.authorizedToViewAsset(this.id)) {
      throw new org.osid.repository.RepositoryException("Permission denied");
    }
    boolean known = false;
    try {
      // Equality uses the caller's Id.isEqual. Any throwable from it is logged without a debug
      // trace and becomes "Operation failed".
      known = recordStructureId.isEqual(this.recordStructureId);
    } catch (Throwable t) {
      this.settings.log(t);
      throw new org.osid.repository.RepositoryException("Operation failed ");
    }
    // Only the single record-structure Id resolved at construction is known; any other Id gives
    // "Unknown Id".
    if (!known) {
      throw new org.osid.repository.RepositoryException("Unknown Id ");
    }
    // Delegating to getRecords repeats the view-permission check, which has already passed, and
    // returns the same one-Record iterator.
    return this.getRecords();
  }

  /**
   * Gets the type of this asset.
   */
  public org.osid.shared.Type getAssetType()
     throws
        RepositoryException
  {
    // The ImageAssetType instance made in the constructor.
    return this.assetType;
  }

  /**
   * Gets the RecordStructures applicable to this Asset.
   */
  public org.osid.repository.RecordStructureIterator getRecordStructures()
     throws
        RepositoryException
  {
    // The list holds one ContentRecordStructure. Its constructor does an Id lookup and can throw a
    // RepositoryException out of this method.
    Vector v = new Vector();
    v.addElement(new ContentRecordStructure());
    return new RecordStructureIterator(v);
  }

  /**
   * Gets the RecordStructure that corresponds to this Asset's content.
   */
  public org.osid.repository.RecordStructure getContentRecordStructure()
     throws
        RepositoryException
  {
    // A new ContentRecordStructure is built on every call rather than cached; each build repeats
    // the Id lookup.
    return new ContentRecordStructure();
  }

  /**
   * Gets the specified Record.
   */
  public org.osid.repository.Record getRecord
      (
          Id recordId
       )
     throws
        RepositoryException
  {
    // Checks run in a fixed order: null argument, then view permission, then Id match.
    if (recordId == null) {
      throw new org.osid.repository.RepositoryException("Null argument");
    }
    if (!this.settings.authorizedToViewAsset(this.id)) {
      throw new org.osid.repository.RepositoryException("Permission denied");
    }
    boolean known = false;
    try {
      // As in getRecordsByRecordStructure, a throwable from isEqual is logged and wrapped as
      // "Operation failed".
      known = recordId.isEqual(this.recordId);
    } catch (Throwable t) {
      this.settings.log(t);
      throw new org.osid.repository.RepositoryException("Operation failed ");
    }
    if (!known) {
      throw new org.osid.repository.RepositoryException("Unknown Id ");
    }
    // The Record is built with the same arguments as in getRecords, so getRecord with the record
    // Id equals the single element of getRecords.
    return new edu.mit.visualizingcultures.repository.rvc.Record(
        this.idString
      , this
      , this.titleVariant
      , this.creator
      , this.date
      , this.format
      , this.medium
      , this.dimensions
      , this.source
      , this.keywords
      , this.subject
      , this.copyrightNotes
      , this.thumbnail
      , this.mediumImage
      , this.largeImage
    );
  }

  /**
   * Gets the specified Part of this Asset.
   */
  public org.osid.repository.Part getPart
      (
          Id partId
       )
     throws
        RepositoryException
  {
    // A null part Id is rejected before permission is checked.
    if (partId == null) {
      throw new org.osid.repository.RepositoryException("Null argument");
    }
    if (!this.settings.authorizedToViewAsset(this.id)) {
      throw new org.osid.repository.RepositoryException("Permission denied");
    }
    try {
      // Matching uses exact, case-sensitive String.equals on the part Id string. For example,
      // "Creator.PartId" yields a Part with CreatorPartStructure, key "creator" and this.creator
      // as its value.
      String partIdString = partId.getIdString();
      if (partIdString.equals("TitleVariant.PartId")) {
        // Each branch pairs a part id, its PartStructure, a key string and the field value. The
        // value may be null when its column is.
        return new Part(
            "TitleVariant.PartId"
          , new TitleVariantPartStructure()
          , this.idString
          , this
          , "title_variant"
          , this.titleVariant
        );
      }
      if (partIdString.equals("Creator.PartId")) {
        return new Part(
            "Creator.PartId"
          , new CreatorPartStructure()
          , this.idString
          , this
          , "creator"
          , this.creator
        );
      }
      if (partIdString.equals("Date.PartId")) {
        return new Part(
            "Date.PartId"
          , new DatePartStructure()
          , this.idString
          , this
          , "date"
          , this.date
        );
      }
      if (partIdString.equals("Format.PartId")) {
        return new Part(
            "Format.PartId"
          , new FormatPartStructure()
          , this.idString
          , this
          , "format"
          , this.format
        );
      }
      if (partIdString.equals("Medium.PartId")) {
        return new Part(
            "Medium.PartId"
          , new MediumPartStructure()
          , this.idString
          , this
          , "medium"
          , this.medium
        );
      }
      if (partIdString.equals("Dimensions.PartId")) {
        return new Part(
            "Dimensions.PartId"
          , new DimensionsPartStructure()
          , this.idString
          , this
          , "dimensions"
          , this.dimensions
        );
      }
      if (partIdString.equals("Source.PartId")) {
        return new Part(
            "Source.PartId"
          , new SourcePartStructure()
          , this.idString
          , this
          , "source"
          , this.source
        );
      }
      if (partIdString.equals("Keywords.PartId")) {
        return new Part(
            "Keywords.PartId"
          , new KeywordsPartStructure()
          , this.idString
          , this
          , "keywords"
          , this.keywords
        );
      }
      if (partIdString.equals("Subject.PartId")) {
        return new Part(
            "Subject.PartId"
          , new SubjectPartStructure()
          , this.idString
          , this
          , "subject"
          , this.subject
        );
      }
      if (partIdString.equals("CopyrightNotes.PartId")) {
        return new Part(
            "CopyrightNotes.PartId"
          , new CopyrightNotesPartStructure()
          , this.idString
          , this
          , "copyright_notes"
          , this.copyrightNotes
        );
      }
      // The last three branches cover the image fields. Their values are the thumbnail, medium and
      // large image strings given to the constructor.
      if (partIdString.equals("Thumbnail.PartId")) {
        return new Part(
            "Thumbnail.PartId"
          , new ThumbnailPartStructure()
          , this.idString
          , this
          , "thumbnail"
          , this.thumbnail
        );
      }
      if (partIdString.equals("MediumImage.PartId")) {
        return new Part(
            "MediumImage.PartId"
          , new MediumImagePartStructure()
          , this.idString
          , this
          , "medium_image"
          , this.mediumImage
        );
      }
      // "LargeImage.PartId" returns the same string that getContent returns.
      if (partIdString.equals("LargeImage.PartId")) {
        return new Part(
            "LargeImage.PartId"
          , new LargeImagePartStructure()
          , this.idString
          , this
          , "large_image"
          , this.largeImage
        );
      }
    } catch (Throwable t) {
      // The catch covers a failing getIdString as well as a failing PartStructure or Part
      // constructor; each becomes "Operation failed".
      this.settings.log(t);
      throw new org.osid.repository.RepositoryException("Operation failed ");
    }
    // Reached only when the Id string matched none of the thirteen part Ids, such as a
    // PartStructure Id like "Creator.PartStructureId".
    throw new org.osid.repository.RepositoryException("Unknown Id ");
  }

  /**
   * Gets the value of the specified Part of this Asset.
   */
  public Serializable getPartValue
      (
          Id partId
       )
     throws
        RepositoryException
  {
    if (partId == null) {
      throw new org.osid.repository.RepositoryException("Null argument");
    }
    if (!this.settings.authorizedToViewAsset(this.id)) {
      throw new org.osid.repository.RepositoryException("Permission denied");
    }
    // getPart repeats the null and permission checks and raises "Unknown Id" for an unmatched
    // string. For example, "Date.PartId" returns this.date, which may be null.
    return this.getPart(partId).getValue();
  }

  /**
   * Not supported; always throws a RepositoryException.
   */
  public long getEffectiveDate()
     throws
        RepositoryException
  {
    // Effective and expiration dates are not stored on this asset, so both getters throw.
    throw new org.osid.repository.RepositoryException("Unimplemented method ");
  }

  /**
   * Checks permission, then throws because the operation is not supported.
   */
  public void updateEffectiveDate
      (
          long effectiveDate
       )
     throws
        RepositoryException
  {
    // The maintain-permission check runs first, so an unauthorized caller sees "Permission denied"
    // rather than "Unimplemented method".
    if (!this.settings.authorizedToMaintainAsset(this.id)) {
      throw new org.osid.repository.RepositoryException("Permission denied");
    }
    throw new org.osid.repository.RepositoryException("Unimplemented method ");
  }

  /**
   * Not supported; always throws a RepositoryException.
   */
  public long getExpirationDate()
     throws
        RepositoryException
  {
    // Always throws, like getEffectiveDate.
    throw new org.osid.repository.RepositoryException("Unimplemented method ");
  }

  /**
   * Checks permission, then throws because the operation is not supported.
   */
  public void updateExpirationDate
      (
          long expirationDate
       )
     throws
        RepositoryException
  {
    // Same order as updateEffectiveDate: permission first, then the unimplemented exception.
    if (!this.settings.authorizedToMaintainAsset(this.id)) {
      throw new org.osid.repository.RepositoryException("Permission denied");
    }
    throw new org.osid.repository.RepositoryException("Unimplemented method ");
  }

  /**
   * Gets the values of this Asset's Parts that have the specified PartStructure.
   */
  public org.osid.shared.ObjectIterator getPartValuesByPartStructure
      (
          Id partStructureId
       )
     throws
        RepositoryException
  {
    // A null Id is rejected before permission is checked.
    if (partStructureId == null) {
      throw new org.osid.repository.RepositoryException("Null argument");
    }
    if (!this.settings.authorizedToViewAsset(this.id)) {
      throw new org.osid.repository.RepositoryException("Permission denied");
    }
    Vector results = new Vector();
    // known starts true and is cleared only by the final else, so it tells whether any of the
    // thirteen strings matched.
    boolean known = true;
    try {
      String partStructureIdString = partStructureId.getIdString();
      // These Ids end in ".PartStructureId", not ".PartId". Passing "Creator.PartId" here falls
      // through to "Unknown Id".
      if (partStructureIdString.equals("TitleVariant.PartStructureId")) {
        // Vector accepts null, so a null field still gives a one-element iterator whose element is
        // null.
        results.addElement(this.titleVariant);
      } else if (partStructureIdString.equals("Creator.PartStructureId")) {
        results.addElement(this.creator);
      } else if (partStructureIdString.equals("Date.PartStructureId")) {
        results.addElement(this.date);
      } else if (partStructureIdString.equals("Format.PartStructureId")) {
        results.addElement(this.format);
      } else if (partStructureIdString.equals("Medium.PartStructureId")) {
        results.addElement(this.medium);
      } else if (partStructureIdString.equals("Dimensions.PartStructureId")) {
        results.addElement(this.dimensions);
      } else if (partStructureIdString.equals("Source.PartStructureId")) {
        results.addElement(this.source);
      } else if (partStructureIdString.equals("Keywords.PartStructureId")) {
        results.addElement(this.keywords);
      } else if (partStructureIdString.equals("Subject.PartStructureId")) {
        results.addElement(this.subject);
      } else if (partStructureIdString.equals("CopyrightNotes.PartStructureId")) {
        results.addElement(this.copyrightNotes);
      } else if (partStructureIdString.equals("Thumbnail.PartStructureId")) {
        results.addElement(this.thumbnail);
      } else if (partStructureIdString.equals("MediumImage.PartStructureId")) {
        results.addElement(this.mediumImage);
      } else if (partStructureIdString.equals("LargeImage.PartStructureId")) {
        results.addElement(this.largeImage);
      } else {
        known = false;
      }
      if (known) {
        // A matched Id always yields exactly one value, because isRepeatable is false for these
        // structures.
        return new ObjectIterator(results);
      }
    } catch (Throwable t) {
      // The catch covers a failing getIdString; the field reads themselves do not throw.
      this.settings.log(t);
      throw new org.osid.repository.RepositoryException("Operation failed ");
    }
    // Reached only when known was cleared by the else branch.
    throw new org.osid.repository.RepositoryException("Unknown Id ");
  }

  /**
   * Gets this Asset's Parts that have the specified PartStructure.
   */
  public org.osid.repository.PartIterator getPartsByPartStructure
      (
          Id partStructureId
       )
     throws
        RepositoryException
  {
    // A null Id is rejected before permission is checked, as in getPartValuesByPartStructure.
    if (partStructureId == null) {
      throw new org.osid.repository.RepositoryException("Null argument");
    }
    if (!this.settings.authorizedToViewAsset(this.id)) {
      throw new org.osid.repository.RepositoryException("Permission denied");
    }
    Vector results = new Vector();
    boolean known = true;
    try {
      String partStructureIdString = partStructureId.getIdString();
      // This uses the same mapping as getPart but is keyed by the PartStructure Id; each branch
      // builds the matching Part with its ".PartId" string and wraps it.
      if (partStructureIdString.equals("TitleVariant.PartStructureId")) {
        results.addElement(new Part(
            "TitleVariant.PartId"
          , new TitleVariantPartStructure()
          , this.idString
          , this
          , "title_variant"
          , this.titleVariant
        ));
      } else if (partStructureIdString.equals("Creator.PartStructureId")) {
        results.addElement(new Part(
            "Creator.PartId"
          , new CreatorPartStructure()
          , this.idString
          , this
          , "creator"
          , this.creator
        ));
      } else if (partStructureIdString.equals("Date.PartStructureId")) {
        results.addElement(new Part(
            "Date.PartId"
          , new DatePartStructure()
          , this.idString
          , this
          , "date"
          , this.date
        ));
      } else if (partStructureIdString.equals("Format.PartStructureId")) {
        results.addElement(new Part(
            "Format.PartId"
          , new FormatPartStructure()
          , this.idString
          , this
          , "format"
          , this.format
        ));
      } else if (partStructureIdString.equals("Medium.PartStructureId")) {
        results.addElement(new Part(
            "Medium.PartId"
          , new MediumPartStructure()
          , this.idString
          , this
          , "medium"
          , this.medium
        ));
      } else if (partStructureIdString.equals("Dimensions.PartStructureId")) {
        results.addElement(new Part(
            "Dimensions.PartId"
          , new DimensionsPartStructure()
          , this.idString
          , this
          , "dimensions"
          , this.dimensions
        ));
      } else if (partStructureIdString.equals("Source.PartStructureId")) {
        results.addElement(new Part(
            "Source.PartId"
          , new SourcePartStructure()
          , this.idString
          , this
          , "source"
          , this.source
        ));
      } else if (partStructureIdString.equals("Keywords.PartStructureId")) {
        results.addElement(new Part(
            "Keywords.PartId"
          , new KeywordsPartStructure()
          , this.idString
          , this
          , "keywords"
          , this.keywords
        ));
      } else if (partStructureIdString.equals("Subject.PartStructureId")) {
        results.addElement(new Part(
            "Subject.PartId"
          , new SubjectPartStructure()
          , this.idString
          , this
          , "subject"
          , this.subject
        ));
      } else if (partStructureIdString.equals("CopyrightNotes.PartStructureId")) {
        results.addElement(new Part(
            "CopyrightNotes.PartId"
          , new CopyrightNotesPartStructure()
          , this.idString
          , this
          , "copyright_notes"
          , this.copyrightNotes
        ));
      } else if (partStructureIdString.equals("Thumbnail.PartStructureId")) {
        results.addElement(new Part(
            "Thumbnail.PartId"
          , new ThumbnailPartStructure()
          , this.idString
          , this
          , "thumbnail"
          , this.thumbnail
        ));
      } else if (partStructureIdString.equals("MediumImage.PartStructureId")) {
        results.addElement(new Part(
            "MediumImage.PartId"
          , new MediumImagePartStructure()
          , this.idString
          , this
          , "medium_image"
          , this.mediumImage
        ));
      } else if (partStructureIdString.equals("LargeImage.PartStructureId")) {
        results.addElement(new Part(
            "LargeImage.PartId"
          , new LargeImagePartStructure()
          , this.idString
          , this
          , "large_image"
          , this.largeImage
        ));
      } else {
        // Unmatched strings clear the flag so the method falls through to "Unknown Id" after the
        // try.
        known = false;
      }
      if (known) {
        // The iterator holds one Part, whose getValue equals what getPartValuesByPartStructure
        // returns for the same Id.
        return new PartIterator(results);
      }
    } catch (Throwable t) {
      // A PartStructure constructor whose Id lookup fails surfaces here as "Operation failed".
      this.settings.log(t);
      throw new org.osid.repository.RepositoryException("Operation failed ");
    }
    throw new org.osid.repository.RepositoryException("Unknown Id ");
  }

  /**
   * Gets Records of this Asset according to the specified Record Structure
   * Type.
   */
  public org.osid.repository.RecordIterator getRecordsByRecordStructureType
      (
          org.osid.shared.Type recordStructureType
       )
     throws
        RepositoryException
  {
    // A null type is rejected before permission is checked.
    if (recordStructureType == null) {
      throw new org.osid.repository.RepositoryException("Null argument");
    }
    if (!this.settings.authorizedToViewAsset(this.id)) {
      throw new org.osid.repository.RepositoryException("Permission denied");
    }
    // Equality uses the caller's Type.isEqual. A mismatch raises "Operation failed" rather than
    // the "Unknown Id" raised by the Id-based lookups.
    if (!recordStructureType.isEqual(this.recordStructureType)) {
      throw new org.osid.repository.RepositoryException("Operation failed ");
    }
    // Returns the same one-Record iterator as getRecords, after a second view-permission check.
    return this.getRecords();
  }
}
