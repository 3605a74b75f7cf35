/* Stand-in for the OSID 2.0 type of this name, which no registry serves: only the members that this project calls. */
package org.osid.shared;

public interface ObjectIterator {
    boolean hasNextObject() throws SharedException;

    java.io.Serializable nextObject() throws SharedException;
}
