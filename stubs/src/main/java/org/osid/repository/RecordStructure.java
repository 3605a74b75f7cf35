/* Stand-in for the OSID 2.0 type of this name, which no registry serves: only the members that this project calls. */
package org.osid.repository;

import org.osid.shared.Id;
import org.osid.shared.Type;

public interface RecordStructure {
    String getDisplayName() throws RepositoryException;

    String getDescription() throws RepositoryException;

    String getFormat() throws RepositoryException;

    String getSchema() throws RepositoryException;

    Id getId() throws RepositoryException;

    Type getType() throws RepositoryException;

    PartStructureIterator getPartStructures() throws RepositoryException;

    boolean isRepeatable() throws RepositoryException;
}
