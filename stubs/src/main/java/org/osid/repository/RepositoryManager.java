/* Stand-in for the OSID 2.0 type of this name, which no registry serves: only the members that this project calls. */
package org.osid.repository;

import java.io.Serializable;

import org.osid.shared.Id;
import org.osid.shared.Type;

public interface RepositoryManager extends org.osid.OsidManager {
    RepositoryIterator getRepositories() throws RepositoryException;

    RepositoryIterator getRepositoriesByType(Type repositoryType) throws RepositoryException;

    Repository getRepository(Id repositoryId) throws RepositoryException;

    Asset getAsset(Id assetId) throws RepositoryException;

    AssetIterator getAssetsBySearch(Repository[] repositories, Serializable searchCriteria, Type searchType, org.osid.shared.Properties searchProperties) throws RepositoryException;

    Id copyAsset(Repository repository, Id assetId) throws RepositoryException;

    org.osid.shared.TypeIterator getRepositoryTypes() throws RepositoryException;
}
