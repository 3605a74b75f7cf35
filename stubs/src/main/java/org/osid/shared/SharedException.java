/* Stand-in for the OSID 2.0 type of this name, which no registry serves: only the members that this project calls. */
package org.osid.shared;

public class SharedException extends org.osid.OsidException {
    public SharedException(String message) {
        super(message);
    }
}
