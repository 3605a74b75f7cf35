/* Stand-in for the OSID 2.0 type of this name, which no registry serves: only the members that this project calls. */
package org.osid.repository;

import java.io.Serializable;

import org.osid.shared.Id;

public interface Part {
    Id getId() throws RepositoryException;

    PartStructure getPartStructure() throws RepositoryException;

    Serializable getValue() throws RepositoryException;

    void updateValue(Serializable value) throws RepositoryException;
}
