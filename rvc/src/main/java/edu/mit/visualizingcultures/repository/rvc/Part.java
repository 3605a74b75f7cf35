package edu.mit.visualizingcultures.repository.rvc;

import java.io.Serializable;

import org.osid.repository.RepositoryException;
import org.osid.shared.Id;

/**
 * One value of an Asset, described by its PartStructure and kept in a column of the asset table.
 */
public class Part implements org.osid.repository.Part {
  private Settings settings = null;
  private Id id = null;
  private org.osid.repository.PartStructure partStructure = null;
  private Serializable value = null;

  /**
   * Gets the Part Id from its id string. If the Id cannot be set, a RepositoryException is thrown.
   */
  protected Part
      (
           String partIdString
         , org.osid.repository.PartStructure partStructure
         , String assetIdString
         , org.osid.repository.Asset asset
         , String column
         , Serializable value
      )
     throws
        RepositoryException
  {
    this.settings = Settings.getInstance();
    try {
      this.id = this.settings.getIdManager().getId(partIdString);
      this.partStructure = partStructure;
      this.value = value;
    }
    catch (Throwable t) { this.settings.log(t); this.settings.debugTrace(t); throw new org.osid.repository.RepositoryException("Operation failed "); }
  }

  /**
   * Gets the Part's Id
   */
  public org.osid.shared.Id getId()
     throws
        RepositoryException
  {
    return this.id;
  }

  /**
   * Gets the PartStructure of this Part
   */
  public org.osid.repository.PartStructure getPartStructure()
     throws
        RepositoryException
  {
    return this.partStructure;
  }

  /**
   * Gets the value of this Part
   */
  public Serializable getValue()
     throws
        RepositoryException
  {
    return this.value;
  }

  /**
   * Not supported; always throws a RepositoryException.
   */
  public void updateValue
      (
          Serializable value
       )
     throws
        RepositoryException
  {
    throw new org.osid.repository.RepositoryException("Unimplemented method ");
  }
}
