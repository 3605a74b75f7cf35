/* Stand-in for the OSID 2.0 type of this name, which no registry serves: only the members that this project calls. */
package org.osid.repository;

import java.io.Serializable;

import org.osid.shared.Id;

public interface Record {
    Id getId() throws RepositoryException;

    Part createPart(Id partStructureId, Serializable value) throws RepositoryException;

    PartIterator getParts() throws RepositoryException;

    RecordStructure getRecordStructure() throws RepositoryException;
}
