/* Stand-in for the OSID 2.0 type of this name, which no registry serves: only the members that this project calls. */
package org.osid.logging;

public interface LoggingManager extends org.osid.OsidManager {
    WritableLog getLogForWriting(String logName) throws LoggingException;

    WritableLog createLog(String logName) throws LoggingException;
}
