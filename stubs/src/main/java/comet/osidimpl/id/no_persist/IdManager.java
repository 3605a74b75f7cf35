/* Stand-in for the outside id manager that both Settings load by name: Ids held in memory only. */
package comet.osidimpl.id.no_persist;

import java.util.Properties;
import java.util.UUID;

import org.osid.OsidContext;
import org.osid.id.IdException;
import org.osid.shared.Id;

public class IdManager implements org.osid.id.IdManager {
    public void assignOsidContext(OsidContext context) {
    }

    public void assignConfiguration(Properties configuration) {
    }

    /** A new unique Id on each call. */
    public Id createId() throws IdException {
        return new StringId(UUID.randomUUID().toString());
    }

    public Id getId(String idString) throws IdException {
        if (idString == null) {
            throw new IdException("Null argument");
        }
        return new StringId(idString);
    }

    /** Two Ids are equal when their strings are. */
    private static class StringId implements Id {
        private final String idString;

        StringId(String idString) {
            this.idString = idString;
        }

        public String getIdString() {
            return idString;
        }

        public boolean isEqual(Id id) {
            try {
                return id != null && idString.equals(id.getIdString());
            } catch (org.osid.shared.SharedException ex) {
                return false;
            }
        }

        public String toString() {
            return idString;
        }
    }
}
