/* Stand-in for the OSID 2.0 type of this name, which no registry serves: only the members that this project calls. */
package org.osid.logging;

import org.osid.shared.Type;

public interface WritableLog {
    void appendLog(java.io.Serializable entry) throws LoggingException;

    void assignFormatType(Type formatType) throws LoggingException;

    void assignPriorityType(Type priorityType) throws LoggingException;
}
