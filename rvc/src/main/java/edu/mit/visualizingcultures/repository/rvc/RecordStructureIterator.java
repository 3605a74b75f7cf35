package edu.mit.visualizingcultures.repository.rvc;

import java.util.Vector;

import org.osid.repository.RepositoryException;

/**
 * An interface for enumerating RecordStructures
 */
public class RecordStructureIterator implements org.osid.repository.RecordStructureIterator {
    private Vector vector = new Vector();
    private int i = 0;

    public RecordStructureIterator(
        Vector vector
    )
     throws
        RepositoryException
    {
        this.vector = vector;
    }

    /**
     * Are there more RecordStructures?
     */
    public boolean hasNextRecordStructure()
     throws
        RepositoryException
    {
        return (this.i < this.vector.size());
    }

    /**
     * Gets the next RecordStructure. If hasNextRecordStructure() is false, then an exception is thrown.
     */
    public org.osid.repository.RecordStructure nextRecordStructure()
     throws
        RepositoryException
    {
        if (this.i >= this.vector.size()) {
            throw new org.osid.repository.RepositoryException("Iterator has no more elements ");
        }
        return (org.osid.repository.RecordStructure) this.vector.elementAt(this.i++);
    }
}
