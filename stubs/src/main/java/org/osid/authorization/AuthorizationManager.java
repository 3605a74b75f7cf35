/* Stand-in for the OSID 2.0 type of this name, which no registry serves: only the members that this project calls. */
package org.osid.authorization;

import org.osid.shared.Id;

public interface AuthorizationManager extends org.osid.OsidManager {
    boolean isUserAuthorized(Id functionId, Id qualifierId) throws AuthorizationException;
}
