package edu.mit.visualizingcultures.repository.rvc;

import java.util.Vector;

import org.osid.repository.RepositoryException;

/**
 * An interface for enumerating PartStructures
 */
public class PartStructureIterator implements org.osid.repository.PartStructureIterator {
    private Vector vector = new Vector();
    private int i = 0;

    public PartStructureIterator(
        Vector vector
    )
     throws
        RepositoryException
    {
        this.vector = vector;
    }

    /**
     * Are there more PartStructures?
     */
    public boolean hasNextPartStructure()
     throws
        RepositoryException
    {
        return (this.i < this.vector.size());
    }

    /**
     * Gets the next PartStructure. If hasNextPartStructure() is false, then an exception is thrown.
     */
    public org.osid.repository.PartStructure nextPartStructure()
     throws
        RepositoryException
    {
        if (this.i >= this.vector.size()) {
            throw new org.osid.repository.RepositoryException("Iterator has no more elements ");
        }
        return (org.osid.repository.PartStructure) this.vector.elementAt(this.i++);
    }
}
