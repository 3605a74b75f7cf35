/* Stand-in for the OSID 2.0 type of this name, which no registry serves: only the members that this project calls. */
package org.osid.logging;

public class LoggingException extends org.osid.OsidException {
    public LoggingException(String message) {
        super(message);
    }
}
