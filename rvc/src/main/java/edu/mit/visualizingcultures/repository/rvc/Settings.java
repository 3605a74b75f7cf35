/*
 * Holds the single shared configuration and service object for the repository. loadSettings loads
 * the id, authorization and logging managers through OsidLoader, turns fixed strings into
 * authorization function and qualifier Ids, opens the log, and reads the debug and database
 * properties. Other classes get the object with getInstance and must call loadSettings before
 * using any manager, since every manager starts null. The log methods write through the log that
 * loadSettings opened and add stack traces in debug mode. The maintain checks pass an Id pair to
 * the authorization manager, while the view checks always allow.
 */
package edu.mit.visualizingcultures.repository.rvc;

import java.util.Properties;

import org.osid.OsidContext;
import org.osid.OsidLoader;
import org.osid.authorization.AuthorizationManager;
import org.osid.id.IdManager;
import org.osid.logging.LoggingManager;
import org.osid.logging.WritableLog;
import org.osid.shared.Id;
import org.osid.sql.Connection;
import org.osid.sql.SqlManager;

public class Settings {

    /**
     * Created when the class loads, so getInstance never returns null, but every field stays unset
     * until loadSettings fills it.
     */
    private static Settings settings = new Settings();
    private WritableLog log = null;
    private Properties configuration = null;

    /**
     * Fixed strings that loadSettings converts into the Id fields below; the conversion needs the
     * id manager, so it runs right after that manager is loaded.
     */
    private static final String VIEW_MGR_FUNCTION_ID_STRING = "afba203610108000f99ff51920168000100";
    private static final String MAINTAIN_MGR_FUNCTION_ID_STRING = "7539203610108000f99ff51920168000100";
    private static final String VIEW_REPOSITORY_FUNCTION_ID_STRING = "4bc4003610108000f99ff51920168000100";
    private static final String MAINTAIN_REPOSITORY_FUNCTION_ID_STRING = "5d03003610108000f99ff51920168000100";
    private static final String MGR_QUALIFIER_ID_STRING = "2f59c47610108000f99ff51920168000100";
    private static final String VIEW_ASSET_FUNCTION_ID_STRING = "47f8cf2610108000f99ff51920168000100";
    private static final String MAINTAIN_ASSET_FUNCTION_ID_STRING = "793bcf2610108000f99ff51920168000100";

    /**
     * Filled by loadSettings; the maintain checks hand these to the authorization manager as
     * function and qualifier.
     */
    private Id azFunctionIdViewManager = null;
    private Id azFunctionIdMaintainManager = null;
    private Id azQualifierIdManager = null;
    private Id azFunctionIdViewRepository = null;
    private Id azFunctionIdMaintainRepository = null;
    private Id azFunctionIdViewAsset = null;
    private Id azFunctionIdMaintainAsset = null;

    private OsidContext osidContext = null;
    private IdManager idManager = null;
    private AuthorizationManager authorizationManager = null;
    private LoggingManager loggingManager = null;
    private SqlManager sqlManager = null;
    private Connection connection = null;

    /**
     * Starts true, so stack traces are logged until loadSettings reads debug_mode; after a full
     * load it is true only when that property says "true", ignoring case and surrounding spaces.
     */
    private boolean debugMode = true;
    private String logFile = null;
    private String loggingImplementation = null;
    /**
     * Copied unchanged from db_url, db_user and db_password; they stay null if a property is
     * absent or the load fails before reaching them.
     */
    private String dbUrl = null;
    private String dbUser = null;
    private String dbPassword = null;

    public void setContext(OsidContext osidContext) {
        this.osidContext = osidContext;
    }

    public void setIdManager(IdManager idManager) {
        this.idManager = idManager;
    }

    public void setAuthorizationManager(AuthorizationManager authorizationManager) {
        this.authorizationManager = authorizationManager;
    }

    public void setLoggingManager(LoggingManager loggingManager) {
        this.loggingManager = loggingManager;
    }

    public void setsqlManager(SqlManager sqlManager) {
        this.sqlManager = sqlManager;
    }

    public void setConnection(Connection connection) {
        this.connection = connection;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setLogFile(String logFile) {
        this.logFile = logFile;
    }

    public void setLoggingImplementation(String loggingImplementation) {
        this.loggingImplementation = loggingImplementation;
    }

    public OsidContext getContext() {
        return this.osidContext;
    }

    public IdManager getIdManager() {
        return this.idManager;
    }

    public AuthorizationManager getAuthorizationManager() {
        return this.authorizationManager;
    }

    public LoggingManager getLoggingManager() {
        return this.loggingManager;
    }

    public SqlManager getsqlManager() {
        return this.sqlManager;
    }

    public Connection getConnection() {
        return this.connection;
    }

    public boolean isDebugMode() {
        return this.debugMode;
    }

    public String getLogFile() {
        return this.logFile;
    }

    public String getLoggingImplementation() {
        return this.loggingImplementation;
    }

    /**
     * The JDBC URL, user and password of the asset database.
     */
    public String getDbUrl() {
        return this.dbUrl;
    }

    public String getDbUser() {
        return this.dbUser;
    }

    public String getDbPassword() {
        return this.dbPassword;
    }

    /**
     * Private, so the object held in settings is the only instance this code creates.
     */
    private Settings() {
    }

    public static Settings getInstance() {
        return settings;
    }

    /**
     * Runs its steps in a fixed order: the id manager first, because the Id conversions use it,
     * then the authorization and logging managers, then the log, then the debug flag and database
     * values. Each manager is loaded with an empty Properties object rather than the given
     * configuration.
     */
    public void loadSettings(Properties configuration, OsidContext context) throws org.osid.repository.RepositoryException {
        this.configuration = configuration;
        setContext(context);
        // Any failure stops the remaining steps, keeps what was already set and is rethrown as
        // "Operation failed ". For example, a logging failure leaves log null and debugMode true.
        try {
            String idManagerImplementation = "comet.osidimpl.id.no_persist";
            if (idManagerImplementation != null) {
                idManagerImplementation = idManagerImplementation.trim();
                idManager = (IdManager) org.osid.OsidLoader.getManager("org.osid.id.IdManager", idManagerImplementation, getContext(), new Properties());
            }
            // settings is the singleton, so when loadSettings runs on getInstance's object these
            // calls reach the id manager loaded just above.
            azFunctionIdViewManager = settings.getIdManager().getId(VIEW_MGR_FUNCTION_ID_STRING);
            azFunctionIdMaintainManager = settings.getIdManager().getId(MAINTAIN_MGR_FUNCTION_ID_STRING);
            azQualifierIdManager = settings.getIdManager().getId(MGR_QUALIFIER_ID_STRING);
            azFunctionIdViewRepository = settings.getIdManager().getId(VIEW_REPOSITORY_FUNCTION_ID_STRING);
            azFunctionIdMaintainRepository = settings.getIdManager().getId(MAINTAIN_REPOSITORY_FUNCTION_ID_STRING);
            azFunctionIdViewAsset = settings.getIdManager().getId(VIEW_ASSET_FUNCTION_ID_STRING);
            azFunctionIdMaintainAsset = settings.getIdManager().getId(MAINTAIN_ASSET_FUNCTION_ID_STRING);

            String authorizationManagerImplementation = "edu.mit.visualizingcultures.authorization.mysql";
            if (authorizationManagerImplementation != null) {
                authorizationManagerImplementation = authorizationManagerImplementation.trim();
                authorizationManager = (AuthorizationManager) org.osid.OsidLoader.getManager("org.osid.authorization.AuthorizationManager", authorizationManagerImplementation, getContext(), new Properties());
            }
            String loggingManagerImplementation = "comet.osidimpl.logging.plain";
            if (loggingManagerImplementation != null) {
                loggingManagerImplementation = loggingManagerImplementation.trim();
                loggingManager = (LoggingManager) org.osid.OsidLoader.getManager("org.osid.logging.LoggingManager", loggingManagerImplementation, getContext(), new Properties());
            }
            // Opens the named log for writing and creates it if that attempt throws anything; a
            // failing createLog ends the whole load.
            String logFilename = configuration.getProperty("log_filename");
            try {
                log = loggingManager.getLogForWriting(logFilename);
            } catch (Throwable t) {
                log = loggingManager.createLog(logFilename);
            }
            // A missing property stays null and goes into the Type as null; only present values
            // are trimmed.
            String nextDomain = this.configuration.getProperty("log_format_domain");
            if (nextDomain != null) {
                nextDomain = nextDomain.trim();
            }
            String nextAuthority = this.configuration.getProperty("log_format_authority");
            if (nextAuthority != null) {
                nextAuthority = nextAuthority.trim();
            }
            String nextKeyword = this.configuration.getProperty("log_format_keyword");
            if (nextKeyword != null) {
                nextKeyword = nextKeyword.trim();
            }
            log.assignFormatType(new Type(nextAuthority, nextDomain, nextKeyword));
            nextDomain = this.configuration.getProperty("log_priority_domain");
            if (nextDomain != null) {
                nextDomain = nextDomain.trim();
            }
            nextAuthority = this.configuration.getProperty("log_priority_authority");
            if (nextAuthority != null) {
                nextAuthority = nextAuthority.trim();
            }
            nextKeyword = this.configuration.getProperty("log_priority_keyword");
            if (nextKeyword != null) {
                nextKeyword = nextKeyword.trim();
            }
            log.assignPriorityType(new Type(nextAuthority, nextDomain, nextKeyword));
            String debugMode = configuration.getProperty("debug_mode");
            // For example, " True " lowercases and trims to "true" and turns debug mode on; a
            // missing property or "yes" turns it off.
            setDebugMode(debugMode != null && debugMode.toLowerCase().trim().equals("true"));
            dbUrl = configuration.getProperty("db_url");
            dbUser = configuration.getProperty("db_user");
            dbPassword = configuration.getProperty("db_password");
        } catch (Throwable t) {
            t.printStackTrace();
            System.out.println("failed to load settings " + t.getMessage());
            throw new org.osid.repository.RepositoryException("Operation failed ");
        }
    }

    /**
     * Null messages are dropped. Any failure, including a log that loadSettings never set, is
     * caught and only its message is printed to standard output, so logging never throws to the
     * caller.
     */
    private void appendLog(String message) {
        if (message != null) {
            try {
                log.appendLog(message);
            } catch (Throwable t) {
                System.out.println(t.getMessage());
            }
        }
    }

    /**
     * If the throwable's message is null, no message line is written, but the trace still follows
     * in debug mode.
     */
    public void log(Throwable throwable) {
        appendLog(throwable.getMessage());
        debugTrace(throwable);
    }

    public void log(String message) {
        appendLog(message);
    }

    /**
     * Writes the caller's text in place of the throwable's message, then the trace under the same
     * debug rule.
     */
    public void log(Throwable throwable, String alternateMessage) {
        appendLog(alternateMessage);
        debugTrace(throwable);
    }

    /**
     * Writes one "trace: " line per stack frame, innermost first, so a three-frame trace gives
     * three lines; nothing is written when debug mode is off.
     */
    public void debugTrace(Throwable throwable) {
        if (isDebugMode()) {
            StackTraceElement[] ste = throwable.getStackTrace();
            for (int i = 0; i < ste.length; i++) {
                appendLog("trace: " + ste[i].toString());
            }
        }
    }

    /**
     * Grants every caller without asking the authorization manager.
     */
    protected boolean authorizedToViewManager() {
        return true;
    }

    /**
     * Asks whether the current user holds the maintain-manager function on the manager qualifier.
     * Any failure, such as an authorization manager left null by a failed load, is logged and
     * counts as not authorized.
     */
    protected boolean authorizedToMaintainManager() {
        try {
            return settings.getAuthorizationManager().isUserAuthorized(azFunctionIdMaintainManager, azQualifierIdManager);
        } catch (Throwable t) {
            log(t);
        }
        return false;
    }

    protected boolean authorizedToViewRepository(Id repositoryId) {
        return true;
    }

    /**
     * Uses the repository's own Id as the qualifier; a failure is logged and denies, as in the
     * manager check.
     */
    protected boolean authorizedToMaintainRepository(Id repositoryId) {
        try {
            return settings.getAuthorizationManager().isUserAuthorized(azFunctionIdMaintainRepository, repositoryId);
        } catch (Throwable t) {
            log(t);
        }
        return false;
    }

    protected boolean authorizedToViewAsset(Id assetId) {
        return true;
    }

    /**
     * Same pattern as the repository check, with the asset Id as qualifier.
     */
    protected boolean authorizedToMaintainAsset(Id assetId) {
        try {
            return settings.getAuthorizationManager().isUserAuthorized(azFunctionIdMaintainAsset, assetId);
        } catch (Throwable t) {
            log(t);
        }
        return false;
    }

}
