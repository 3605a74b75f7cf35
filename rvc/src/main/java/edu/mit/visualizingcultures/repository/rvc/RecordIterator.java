package edu.mit.visualizingcultures.repository.rvc;

import java.util.Vector;

import org.osid.repository.RepositoryException;

/**
 * An interface for enumerating Records
 */
public class RecordIterator implements org.osid.repository.RecordIterator {
    private Vector vector = new Vector();
    private int i = 0;

    public RecordIterator(
        Vector vector
    )
     throws
        RepositoryException
    {
        this.vector = vector;
    }

    /**
     * Are there more Records?
     */
    public boolean hasNextRecord()
     throws
        RepositoryException
    {
        return (this.i < this.vector.size());
    }

    /**
     * Gets the next Record. If hasNextRecord() is false, then an exception is thrown.
     */
    public org.osid.repository.Record nextRecord()
     throws
        RepositoryException
    {
        if (this.i >= this.vector.size()) {
            throw new org.osid.repository.RepositoryException("Iterator has no more elements ");
        }
        return (org.osid.repository.Record) this.vector.elementAt(this.i++);
    }
}
