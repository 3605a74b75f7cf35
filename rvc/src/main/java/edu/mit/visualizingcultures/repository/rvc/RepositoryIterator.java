package edu.mit.visualizingcultures.repository.rvc;

import java.util.Vector;

import org.osid.repository.RepositoryException;

/**
 * An interface for enumerating Repositorys
 */
public class RepositoryIterator implements org.osid.repository.RepositoryIterator {
    private Vector vector = new Vector();
    private int i = 0;

    public RepositoryIterator(
        Vector vector
    )
     throws
        RepositoryException
    {
        this.vector = vector;
    }

    /**
     * Are there more Repositorys?
     */
    public boolean hasNextRepository()
     throws
        RepositoryException
    {
        return (this.i < this.vector.size());
    }

    /**
     * Gets the next Repository. If hasNextRepository() is false, then an exception is thrown.
     */
    public org.osid.repository.Repository nextRepository()
     throws
        RepositoryException
    {
        if (this.i >= this.vector.size()) {
            throw new org.osid.repository.RepositoryException("Iterator has no more elements ");
        }
        return (org.osid.repository.Repository) this.vector.elementAt(this.i++);
    }
}
