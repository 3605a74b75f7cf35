/* Stand-in for the OSID 2.0 type of this name, which no registry serves: only the members that this project calls. */
package org.osid.repository;

import java.io.Serializable;

import org.osid.shared.Id;
import org.osid.shared.Type;

/**
 * Declares only the calls this project makes, unlike the OSID 2.0 Asset, which also has members
 * such as getEffectiveDate, addAsset and getAssets.
 */
public interface Asset {
    String getDisplayName() throws RepositoryException;

    void updateDisplayName(String displayName) throws RepositoryException;

    String getDescription() throws RepositoryException;

    void updateDescription(String description) throws RepositoryException;

    Id getId() throws RepositoryException;

    Id getRepository() throws RepositoryException;

    Serializable getContent() throws RepositoryException;

    void updateContent(Serializable content) throws RepositoryException;

    Record createRecord(Id recordStructureId) throws RepositoryException;

    void deleteRecord(Id recordId) throws RepositoryException;

    RecordIterator getRecords() throws RepositoryException;

    Record getRecord(Id recordId) throws RepositoryException;

    RecordIterator getRecordsByRecordStructure(Id recordStructureId) throws RepositoryException;

    RecordIterator getRecordsByRecordStructureType(Type recordStructureType) throws RepositoryException;

    Type getAssetType() throws RepositoryException;

    RecordStructureIterator getRecordStructures() throws RepositoryException;

    RecordStructure getContentRecordStructure() throws RepositoryException;

    Part getPart(Id partId) throws RepositoryException;

    Serializable getPartValue(Id partId) throws RepositoryException;

    PartIterator getPartsByPartStructure(Id partStructureId) throws RepositoryException;

    org.osid.shared.ObjectIterator getPartValuesByPartStructure(Id partStructureId) throws RepositoryException;

    void updateEffectiveDate(long effectiveDate) throws RepositoryException;
}
