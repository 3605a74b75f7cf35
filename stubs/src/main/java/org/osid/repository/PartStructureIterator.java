/* Stand-in for the OSID 2.0 type of this name, which no registry serves: only the members that this project calls. */
package org.osid.repository;

public interface PartStructureIterator {
    boolean hasNextPartStructure() throws RepositoryException;

    PartStructure nextPartStructure() throws RepositoryException;
}
