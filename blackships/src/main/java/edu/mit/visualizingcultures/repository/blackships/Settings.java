package edu.mit.visualizingcultures.repository.blackships;

import edu.mit.visualizingcultures.repository.rvc.Type;

import java.io.Serializable;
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

public class Settings implements Serializable {
	/* singleton object */
	private static Settings settings = new Settings();

	private WritableLog log = null;

	private Properties configuration = null;

	/* constants */
	/* func ids */
	private static final String VIEW_MGR_FUNCTION_ID_STRING =
		"afba203610108000f99ff51920168000100";
	private static final String MAINTAIN_MGR_FUNCTION_ID_STRING =
		"7539203610108000f99ff51920168000100";
	private static final String VIEW_REPOSITORY_FUNCTION_ID_STRING =
		"4bc4003610108000f99ff51920168000100";
	private static final String MAINTAIN_REPOSITORY_FUNCTION_ID_STRING =
		"5d03003610108000f99ff51920168000100";
	/* qualifier id */
	private static final String MGR_QUALIFIER_ID_STRING =
		"2f59c47610108000f99ff51920168000100";
	/* asset funcs */
	private static final String VIEW_ASSET_FUNCTION_ID_STRING =
		"47f8cf2610108000f99ff51920168000100";
	private static final String MAINTAIN_ASSET_FUNCTION_ID_STRING =
		"793bcf2610108000f99ff51920168000100";
	private Id azFunctionIdViewManager = null;
	private Id azFunctionIdMaintainManager = null;
	private Id azQualifierIdManager = null;
	private Id azFunctionIdViewRepository = null;
	private Id azFunctionIdMaintainRepository = null;
	private Id azFunctionIdViewAsset = null;
	private Id azFunctionIdMaintainAsset = null;
	/* OSID managers */
	private OsidContext osidContext = null;
	private IdManager idManager = null;
	private AuthorizationManager authorizationManager = null;
	private LoggingManager loggingManager = null;
	private SqlManager sqlManager = null;
	private Connection connection = null;
	/* the rest */
	private boolean debugMode = true;
	private String logFile = null;
	private String loggingImplementation = null;
	private String dbUrl = null;
	private String dbUser = null;
	private String dbPassword = null;

	/**
	 * Sets the context of the service.
	 * @param osidContext the required context information
	 */
	public void setContext(OsidContext osidContext) {
		this.osidContext = osidContext;
	}

	/**
	 * Sets the id manager for this service.
	 * @param idManager the underlying manager
	 */
	public void setIdManager(IdManager idManager) {
		this.idManager = idManager;
	}

	/**
	 * Sets the authorization manager to use with this service.
	 * @param authorizationManager the underlying manager
	 */
	public void setAuthorizationManager(
			AuthorizationManager authorizationManager) {
		this.authorizationManager = authorizationManager;
	}

	/**
	 * Sets the logging manager for this service.
	 * @param loggingManager the underlying manager
	 */
	public void setLoggingManager(LoggingManager loggingManager) {
		this.loggingManager = loggingManager;
	}

	/**
	 * Sets the hub's sqlManager to use with this service.
	 * @param sqlManager the underlying connection manager
	 */
	public void setsqlManager(SqlManager sqlManager) {
		this.sqlManager = sqlManager;
	}

	public void setConnection(Connection connection) {
		this.connection = connection;
	}

	/**
	 * Sets the debug flag for this service.
	 * @param debugMode true for logging error traces
	 */
	public void setDebugMode(boolean debugMode) {
		this.debugMode = debugMode;
	}

	/**
	 * Sets the name of the file for logging operations
	 * in this service.
	 * @param logFile the filename for the log
	 */
	public void setLogFile(String logFile) {
		this.logFile = logFile;
	}

	/**
	 * Sets the name of the Logging Manager implementation for
	 * this service.
	 * @param loggingImplementation implementation fully-qualified class name
	 */
	public void setLoggingImplementation(String loggingImplementation) {
		this.loggingImplementation = loggingImplementation;
	}

	/**
	 * Returns the Context for this service.
	 * @return OsidContext context
	 */
	public OsidContext getContext() {
		return this.osidContext;
	}

	public IdManager getIdManager() {
		return this.idManager;
	}

	/**
	 * Returns the Authorization Manager for this service.
	 * @return AuthorizationManager authorizer
	 */
	public AuthorizationManager getAuthorizationManager() {
		return this.authorizationManager;
	}

	/**
	 * Returns the logging manager for this server.
	 * @return the logging manager
	 */
	public LoggingManager getLoggingManager() {
		return this.loggingManager;
	}

	/**
	 * Returns the hub's SqlManager.
	 * @return the connections manager
	 */
	public SqlManager getsqlManager() {
		return this.sqlManager;
	}

	/**
	 * Returns the connection.
	 * @return the connection
	 */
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
	 * Returns the JDBC URL, user and password of the asset database.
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

	/* Constructor */
	private Settings() {
	}

	/**
	 * Returns the shared instance of the Settings object.
	 * @return the Settings object
	 */
	public static Settings getInstance() {
		return settings;
	}

	/* loads the configuration parameters upon service startup*/
	public void loadSettings(Properties configuration, OsidContext context) throws org.osid.repository.RepositoryException {
		this.configuration = configuration;

		// set context
		this.setContext(context);

		// load configuration
		try {
			/* initialize id manager */
			String idManagerImplementation = "comet.osidimpl.id.no_persist";
			if (idManagerImplementation != null) {
				idManagerImplementation = idManagerImplementation.trim();
				idManager =
					(IdManager) OsidLoader.getManager(
						"org.osid.id.IdManager",
						idManagerImplementation,
						this.getContext(),
						new Properties());
			}

			/* initialize logging manager */
			String loggingManagerImplementation = 
				"comet.osidimpl.logging.plain";
			if (loggingManagerImplementation != null) {
				loggingManagerImplementation = loggingManagerImplementation.trim();
				loggingManager =
					(LoggingManager) OsidLoader.getManager(
						"org.osid.logging.LoggingManager",
						loggingManagerImplementation,
						this.getContext(),
						new Properties());
			}

			/* set up the log */
			String logFilename = "BlackShipsAndSamuraiRepository";
			try {
				log = loggingManager.getLogForWriting(logFilename);
			} catch (Throwable t) {
				log = loggingManager.createLog(logFilename); 
			}

			/* set types */
			/* message type */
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

			/* priority type */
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

			/* set the rest */
			String debugMode = configuration.getProperty("debug_mode");
			this.setDebugMode((debugMode != null ? debugMode.toLowerCase().trim().equals("true") : false));
			this.dbUrl = configuration.getProperty("db_url");
			this.dbUser = configuration.getProperty("db_user");
			this.dbPassword = configuration.getProperty("db_password");

		} catch (Throwable t) {
			t.printStackTrace();
			System.out.println("failed to load settings " + t.getMessage());
			throw new org.osid.repository.RepositoryException("Operation failed ");
		}
	}

	/* logging stuff */
	private void appendLog(String message) {
		if (message != null) {
			try {
				this.log.appendLog(message);
			} catch (Throwable t) {
				System.out.println(t.getMessage());
			}
		}
	}

	/**
	 * Logs the message associated with a throwable to attached
	 * logs, plus its stack trace in debug mode.
	 */
	public void log(Throwable throwable) {
		appendLog(throwable.getMessage());
		debugTrace(throwable);
	}

	/**
	 * Logs the message to the attached logs.
	 */
	public void log(String message) {
		appendLog(message);
	}

	/**
	 * Logs an alternate message associated with a Throwable to attached logs,
	 * plus the Throwable's stack trace in debug mode.
	 */
	public void log(Throwable throwable, String alternateMessage) {
		appendLog(alternateMessage);
		debugTrace(throwable);
	}

	/**
	 * Logs a Throwable's stack trace to the log when in debug mode.
	 */
	public void debugTrace(Throwable throwable) {
		/* output the info */
		if (isDebugMode()) {

			/* log text to attached logs */
			StackTraceElement ste[] = throwable.getStackTrace();
			for (int i = 0; i < ste.length; i++) {
				appendLog("trace: " + ste[i].toString());
			}
		}
	}

	/* AUTHORIZATION: every check currently grants access */
	protected boolean authorizedToViewManager() {
		return true;
	}

	protected boolean authorizedToMaintainManager() {
		return true;
	}

	protected boolean authorizedToViewRepository(Id repositoryId) {
		return true;
	}

	protected boolean authorizedToMaintainRepository(Id repositoryId) {
		return true;
	}

	protected boolean authorizedToViewAsset(Id assetId) {
		return true;
	}

	protected boolean authorizedToMaintainAsset(Id assetId) {
		return true;
	}
}
