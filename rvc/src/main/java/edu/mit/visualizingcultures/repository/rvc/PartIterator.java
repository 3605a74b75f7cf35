package edu.mit.visualizingcultures.repository.rvc;

import java.util.Vector;

import org.osid.repository.RepositoryException;

/**
 * An interface for enumerating Parts
 */
public class PartIterator implements org.osid.repository.PartIterator {
    private Vector vector = new Vector();
    private int i = 0;

    public PartIterator(
        Vector vector
    )
     throws
        RepositoryException
    {
        this.vector = vector;
    }

    /**
     * Are there more Parts?
     */
    public boolean hasNextPart()
     throws
        RepositoryException
    {
        return (this.i < this.vector.size());
    }

    /**
     * Gets the next Part. If hasNextPart() is false, then an exception is thrown.
     */
    public org.osid.repository.Part nextPart()
     throws
        RepositoryException
    {
        if (this.i >= this.vector.size()) {
            throw new org.osid.repository.RepositoryException("Iterator has no more elements ");
        }
        return (org.osid.repository.Part) this.vector.elementAt(this.i++);
    }
}
