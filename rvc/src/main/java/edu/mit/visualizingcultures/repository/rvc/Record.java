/*
 * Holds one asset's thirteen text values as handed to its constructor and turns them into Parts on
 * demand. The Record Id and every Part Id are resolved through the id manager in Settings, so that
 * manager must already be set, by loadSettings or setIdManager, before a Record is built or
 * getParts is called. getParts pairs each value with a new PartStructure of the matching kind, a
 * fixed Part id string and a column name. getRecordStructure describes that same set of parts
 * through ContentRecordStructure. Nothing is written back: createPart throws, and Part.updateValue
 * throws as well.
 */
package edu.mit.visualizingcultures.repository.rvc;

import java.io.Serializable;
import java.util.Vector;

import org.osid.repository.RepositoryException;
import org.osid.shared.Id;

/**
 * The one Record of an Asset: its tombstone and three image sizes, one Part for each.
 */
public class Record implements org.osid.repository.Record {
  /**
   * The shared Settings singleton, used here for id lookups and for logging failures.
   */
  private Settings settings = null;
  /**
   * Resolved from "Image.RecordId", the only Record Id that Asset.getRecord accepts.
   */
  private Id id = null;
  /**
   * The asset id string and the Asset are passed unchanged to every Part that getParts builds.
   */
  private String assetIdString = null;
  private org.osid.repository.Asset asset = null;
  /**
   * Each value goes into its Part as is, with no null check, so a null value gives a Part whose
   * getValue returns null.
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
   * Gets the Record Id and keeps the Asset's values. If the Id cannot be set, a
   * RepositoryException is thrown.
   */
  protected Record
      (
           String assetIdString
         , org.osid.repository.Asset asset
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
      )
     throws
        RepositoryException
  {
    // Fetched before the try so that the catch can log and trace through it.
    this.settings = Settings.getInstance();
    try {
      this.id = this.settings.getIdManager().getId("Image.RecordId");
      this.assetIdString = assetIdString;
      this.asset = asset;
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
    }
    catch (Throwable t) { this.settings.log(t); this.settings.debugTrace(t); throw new org.osid.repository.RepositoryException("Operation failed "); }
  }

  /**
   * Gets the Record's Id
   */
  public org.osid.shared.Id getId()
     throws
        RepositoryException
  {
    // Every Record resolves its Id from the same fixed string, whatever its asset.
    return this.id;
  }

  /**
   * Not supported; always throws a RepositoryException.
   */
  public org.osid.repository.Part createPart
      (
          Id partStructureId
        , Serializable value
       )
     throws
        RepositoryException
  {
    // Records cannot gain Parts, so the thirteen built by getParts are the whole content.
    throw new org.osid.repository.RepositoryException("Unimplemented method ");
  }

  /**
   * Gets the thirteen Parts of this Record, in the order of ContentRecordStructure.getPartStructures.
   */
  public org.osid.repository.PartIterator getParts()
     throws
        RepositoryException
  {
    // Built anew on each call, so two calls return distinct Part objects that hold equal values.
    Vector results = new Vector();
    try {
      // Each Part constructor resolves its own Id, and the MediumPartStructure constructor shown
      // above does so too, so one call makes many id lookups. The column strings match the asset
      // table columns that Repository.selectAssets reads.
      results.addElement(new Part(
          "TitleVariant.PartId"
        , new TitleVariantPartStructure()
        , this.assetIdString
        , this.asset
        , "title_variant"
        , this.titleVariant
      ));
      results.addElement(new Part(
          "Creator.PartId"
        , new CreatorPartStructure()
        , this.assetIdString
        , this.asset
        , "creator"
        , this.creator
      ));
      results.addElement(new Part(
          "Date.PartId"
        , new DatePartStructure()
        , this.assetIdString
        , this.asset
        , "date"
        , this.date
      ));
      results.addElement(new Part(
          "Format.PartId"
        , new FormatPartStructure()
        , this.assetIdString
        , this.asset
        , "format"
        , this.format
      ));
      // The text medium of the work, kept apart from the medium-size image at MediumImage.PartId
      // further down.
      results.addElement(new Part(
          "Medium.PartId"
        , new MediumPartStructure()
        , this.assetIdString
        , this.asset
        , "medium"
        , this.medium
      ));
      results.addElement(new Part(
          "Dimensions.PartId"
        , new DimensionsPartStructure()
        , this.assetIdString
        , this.asset
        , "dimensions"
        , this.dimensions
      ));
      results.addElement(new Part(
          "Source.PartId"
        , new SourcePartStructure()
        , this.assetIdString
        , this.asset
        , "source"
        , this.source
      ));
      results.addElement(new Part(
          "Keywords.PartId"
        , new KeywordsPartStructure()
        , this.assetIdString
        , this.asset
        , "keywords"
        , this.keywords
      ));
      results.addElement(new Part(
          "Subject.PartId"
        , new SubjectPartStructure()
        , this.assetIdString
        , this.asset
        , "subject"
        , this.subject
      ));
      results.addElement(new Part(
          "CopyrightNotes.PartId"
        , new CopyrightNotesPartStructure()
        , this.assetIdString
        , this.asset
        , "copyright_notes"
        , this.copyrightNotes
      ));
      results.addElement(new Part(
          "Thumbnail.PartId"
        , new ThumbnailPartStructure()
        , this.assetIdString
        , this.asset
        , "thumbnail"
        , this.thumbnail
      ));
      results.addElement(new Part(
          "MediumImage.PartId"
        , new MediumImagePartStructure()
        , this.assetIdString
        , this.asset
        , "medium_image"
        , this.mediumImage
      ));
      results.addElement(new Part(
          "LargeImage.PartId"
        , new LargeImagePartStructure()
        , this.assetIdString
        , this.asset
        , "large_image"
        , this.largeImage
      ));
    }
    catch (Throwable t) { this.settings.log(t); throw new org.osid.repository.RepositoryException("Operation failed "); }
    // Reached only when all thirteen Parts were built. A failure in any of them discards the
    // partial list, is logged through Settings.log, and surfaces as a RepositoryException.
    return new PartIterator(results);
  }

  /**
   * Gets the RecordStructure of this Record.
   */
  public org.osid.repository.RecordStructure getRecordStructure()
     throws
        RepositoryException
  {
    // A new instance on each call, the same kind that MediumPartStructure.getRecordStructure
    // returns.
    return new ContentRecordStructure();
  }
}
