/* Stand-in for the OSID 2.0 type of this name, which no registry serves: only the members that this project calls. */
package org.osid.repository;

import org.osid.shared.Id;
import org.osid.shared.Type;

public interface PartStructure {
    String getDisplayName() throws RepositoryException;

    String getDescription() throws RepositoryException;

    Id getId() throws RepositoryException;

    Type getType() throws RepositoryException;

    boolean isMandatory() throws RepositoryException;

    boolean isPopulatedByRepository() throws RepositoryException;

    boolean isRepeatable() throws RepositoryException;

    RecordStructure getRecordStructure() throws RepositoryException;
}
