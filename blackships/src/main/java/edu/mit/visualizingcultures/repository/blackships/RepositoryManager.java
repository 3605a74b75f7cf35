/*
 * Entry point for the repository service. It stores the OSID context and configuration, loads them
 * into the shared Settings singleton, and registers the MySQL JDBC driver that the database writes
 * connect through. It knows two fixed repositories, VC.001 and VC.002, builds new Repository
 * objects for them on each call, and answers asset lookups, searches and copies by delegating to
 * them. assignOsidContext should come before assignConfiguration, because the context held at that
 * moment is what loadSettings receives.
 */
package edu.mit.visualizingcultures.repository.blackships;

import edu.mit.visualizingcultures.repository.rvc.AssetIterator;
import edu.mit.visualizingcultures.repository.rvc.RepositoryIterator;
import edu.mit.visualizingcultures.repository.rvc.Type;
import edu.mit.visualizingcultures.repository.rvc.TypeIterator;

import java.io.Serializable;
import java.util.Properties;
import java.util.Vector;

import org.osid.OsidContext;
import org.osid.repository.RepositoryException;
import org.osid.shared.Id;
import org.osid.sql.Connection;

public class RepositoryManager implements org.osid.repository.RepositoryManager {

    private Vector repositoryVector = new Vector();
    private OsidContext context = null;
    private Properties configurationProperties = null;
    private Settings settings = Settings.getInstance();
    /**
     * The only repository type that getRepositoriesByType accepts.
     */
    private org.osid.shared.Type repositoryType = new Type("edu.mit", "repository", "multimedia");

    private Connection connection = null;
    
    public OsidContext getOsidContext() throws RepositoryException {
        return context;
    }

    public void assignOsidContext(OsidContext context) throws RepositoryException {
        this.context = context;
    }

    /**
     * Settings are loaded from the given properties and whatever context was assigned before. A
     * missing driver class is only logged, so configuration still completes.
     */
    public void assignConfiguration(Properties configurationProperties) throws RepositoryException {
        this.configurationProperties = configurationProperties;
        this.settings.loadSettings(configurationProperties, context);

        // load JDBC driver
        try {
            Class.forName("com.mysql.jdbc.Driver");
        } catch (Exception ex) {
            this.settings.log("Could not instantiate JDBC driver");    
        }
    }

    /**
     * Repositories are fixed, so creation and deletion always throw.
     */
    public org.osid.repository.Repository createRepository(String displayName, String description, org.osid.shared.Type repositoryType) throws RepositoryException {        
        throw new RepositoryException("Unimplemented method ");
    }

    public void deleteRepository(Id repositoryID) throws RepositoryException {
        throw new RepositoryException("Unimplemented method ");

    }

    /**
     * Builds new Repository objects for the two fixed ids on each call. A failure constructing
     * either is logged, printed and reported as Operation failed, so no partial list is returned.
     */
    public org.osid.repository.RepositoryIterator getRepositories() throws RepositoryException {
        Vector result = new Vector();
        try {
            result.addElement(new Repository("VC.001"));
            result.addElement(new Repository("VC.002"));            
        } catch (Throwable t) {            
            settings.log(t);                 
            settings.debugTrace(t);
            t.printStackTrace();
            throw new RepositoryException("Operation failed ");
        }
        return(new RepositoryIterator(result));   
    }

    /**
     * Accepts only a type equal under isEqual to the edu.mit multimedia repository type, then
     * returns the same list as getRepositories.
     */
    public org.osid.repository.RepositoryIterator getRepositoriesByType(org.osid.shared.Type repositoryType) throws RepositoryException {
        if (repositoryType == null) {
            throw new RepositoryException("Null argument");
        }
        if (!repositoryType.isEqual(this.repositoryType)) {
            throw new RepositoryException("Unknown Type ");
        }
        return(getRepositories());   
    }

    public org.osid.repository.Repository getRepository(Id repositoryID) throws RepositoryException {
        if (repositoryID == null) {
            throw new RepositoryException("Null argument");
        }
        // Authorization through Settings is checked before the id is matched, so an unauthorized
        // caller gets Permission denied even for an unknown id.
        if (!this.settings.authorizedToViewRepository(repositoryID)) {
            throw new RepositoryException("Permission denied");
        }
        try {
            if (repositoryID.getIdString().equals("VC.001")) {
                return(new Repository("VC.001"));
            } else if (repositoryID.getIdString().equals("VC.002")) {
                return(new Repository("VC.002"));
            }
        } catch (Throwable t) {
            throw new RepositoryException("Operation failed ");
        }
        // Reached when the id string is neither VC.001 nor VC.002.
        throw new RepositoryException("Unknown Id ");
    }

    /**
     * Asks each repository in turn and returns the first asset found; a repository that throws is
     * traced and skipped. Example: for an asset held only in VC.002, VC.001's lookup throws and is
     * swallowed, then VC.002's result is returned. If both throw, Unknown Id follows.
     */
    public org.osid.repository.Asset getAsset(Id assetID) throws RepositoryException {
        if (assetID == null) {             
            throw new RepositoryException("Null argument");
        }
        try {
            org.osid.repository.RepositoryIterator repositoryIterator = getRepositories();
            while (repositoryIterator.hasNextRepository()) {
                try {
                    org.osid.repository.Repository nextRepository = repositoryIterator.nextRepository();
                    return nextRepository.getAsset(assetID);
                } catch (Throwable t) {
                    settings.debugTrace(t);
                }
            }
        } catch (Throwable t) {
            settings.log(t);
            settings.debugTrace(t);
            throw new RepositoryException("Operation failed ");
        }
        throw new RepositoryException("Unknown Id ");
    }

    /**
     * Dated versions are not supported; both date methods always throw.
     */
    public org.osid.repository.Asset getAssetByDate(Id assetID, long date) throws RepositoryException {
        throw new RepositoryException("Operation failed ");
    }

    public org.osid.shared.LongValueIterator getAssetDates(Id assetID) throws RepositoryException {
        throw new RepositoryException("Operation failed ");
    }

    /**
     * Runs the same search on every given repository and concatenates the hits in array order. A
     * repository whose search fails, including a null array element, is logged and skipped; an
     * empty array gives an empty iterator.
     */
    public org.osid.repository.AssetIterator getAssetsBySearch(org.osid.repository.Repository[] repositories, Serializable searchCriteria, org.osid.shared.Type searchType, org.osid.shared.Properties searchProperties) throws RepositoryException {
        if (repositories == null) {
            throw new RepositoryException("Null argument");
        }
        try {
            Vector results = new Vector();
            for (int j = 0; j < repositories.length; j++) {
                org.osid.repository.Repository nextRepository = repositories[j];
                try {
                    org.osid.repository.AssetIterator assetIterator = nextRepository.getAssetsBySearch(searchCriteria, searchType, searchProperties);
                    while (assetIterator.hasNextAsset()) {
                        results.addElement(assetIterator.nextAsset());
                    }
                } catch (Throwable t) {
                    settings.log(t);
                }
            }
            return new AssetIterator(results);
        } catch (Throwable t) {            
            settings.log(t);
            settings.debugTrace(t);
            throw new RepositoryException("Operation failed ");
        }
    }

    /**
     * Locates the source asset across the fixed repositories with getAsset, then lets the target
     * repository make the copy and return the new id. Any failure, including an unknown source id,
     * is reported as Operation failed.
     */
    public Id copyAsset(org.osid.repository.Repository repository, org.osid.shared.Id assetId) throws RepositoryException {
        if ((repository == null) || (assetId == null)) {
            throw new RepositoryException("Null argument");
        }
        try {        
            org.osid.repository.Asset sourceAsset = getAsset(assetId);
            return repository.copyAsset(sourceAsset);
        } catch (Throwable t) {
            settings.log(t);
            settings.debugTrace(t);
            throw new RepositoryException("Operation failed ");
        }        
    }

    /**
     * Lists the single supported type, matching the one getRepositoriesByType accepts.
     */
    public org.osid.shared.TypeIterator getRepositoryTypes() throws RepositoryException {
        try {
            Vector vector = new Vector();
            vector.addElement(new Type("edu.mit", "repository", "multimedia"));
            return new TypeIterator(vector);
        } catch (Throwable t) {
            settings.log(t);
            throw new RepositoryException("Operation failed ");
        }
    }

    /**
     * Empty by design; its presence marks the OSID version this manager implements.
     */
    public void osidVersion_2_0() throws RepositoryException {
    }


}
