/* Stand-in for the OSID 2.0 type of this name, which no registry serves: only the members that this project calls. */
package org.osid.authorization;

public class AuthorizationException extends org.osid.OsidException {
    public AuthorizationException(String message) {
        super(message);
    }
}
