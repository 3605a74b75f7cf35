/*
 * Stand-in for the outside authorization service that rvc Settings loads by name. The service
 * can't be had here, so this one grants nothing: every isUserAuthorized answers no.
 */
package edu.mit.visualizingcultures.authorization.mysql;

import java.util.Properties;

import org.osid.OsidContext;
import org.osid.shared.Id;

public class AuthorizationManager implements org.osid.authorization.AuthorizationManager {
    public void assignOsidContext(OsidContext context) {
    }

    public void assignConfiguration(Properties configuration) {
    }

    public boolean isUserAuthorized(Id functionId, Id qualifierId) {
        return false;
    }
}
