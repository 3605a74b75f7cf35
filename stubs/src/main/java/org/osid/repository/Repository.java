/* Stand-in for the OSID 2.0 type of this name, which no registry serves: only the members that this project calls. */
package org.osid.repository;

import java.io.Serializable;

import org.osid.shared.Id;
import org.osid.shared.Type;

/**
 * Declares only the calls this project makes, unlike the OSID 2.0 Repository, which also has
 * members such as updateDisplayName, supportsUpdate and getProperties.
 */
public interface Repository {
    String getDisplayName() throws RepositoryException;

    String getDescription() throws RepositoryException;

    Id getId() throws RepositoryException;

    Type getType() throws RepositoryException;

    Asset createAsset(String displayName, String description, Type assetType) throws RepositoryException;

    void deleteAsset(Id assetId) throws RepositoryException;

    AssetIterator getAssets() throws RepositoryException;

    AssetIterator getAssetsByType(Type assetType) throws RepositoryException;

    org.osid.shared.TypeIterator getAssetTypes() throws RepositoryException;

    RecordStructureIterator getRecordStructures() throws RepositoryException;

    RecordStructureIterator getMandatoryRecordStructures(Type assetType) throws RepositoryException;

    org.osid.shared.TypeIterator getSearchTypes() throws RepositoryException;

    org.osid.shared.TypeIterator getStatusTypes() throws RepositoryException;

    Type getStatus(Id assetId) throws RepositoryException;

    boolean validateAsset(Id assetId) throws RepositoryException;

    void invalidateAsset(Id assetId) throws RepositoryException;

    Asset getAsset(Id assetId) throws RepositoryException;

    AssetIterator getAssetsBySearch(Serializable searchCriteria, Type searchType, org.osid.shared.Properties searchProperties) throws RepositoryException;

    Id copyAsset(Asset asset) throws RepositoryException;
}
