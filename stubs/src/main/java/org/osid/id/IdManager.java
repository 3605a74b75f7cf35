/* Stand-in for the OSID 2.0 type of this name, which no registry serves: only the members that this project calls. */
package org.osid.id;

import org.osid.shared.Id;

public interface IdManager extends org.osid.OsidManager {
    Id createId() throws IdException;

    Id getId(String idString) throws IdException;
}
