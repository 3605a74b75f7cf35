/* Stand-in for the OSID 2.0 type of this name, which no registry serves: only the members that this project calls. */
package org.osid;

public interface OsidManager {
    void assignOsidContext(OsidContext context) throws OsidException;

    void assignConfiguration(java.util.Properties configuration) throws OsidException;
}
