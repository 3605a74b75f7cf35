package edu.mit.visualizingcultures.repository.rvc;

import java.util.Vector;

import org.osid.shared.SharedException;

/**
 * An interface for enumerating Types
 */
public class TypeIterator implements org.osid.shared.TypeIterator {
    private Vector vector = new Vector();
    private int i = 0;

    public TypeIterator(
        Vector vector
    )
    {
        this.vector = vector;
    }

    /**
     * Are there more Types?
     */
    public boolean hasNextType()
     throws
        SharedException
    {
        return (this.i < this.vector.size());
    }

    /**
     * Gets the next Type. If hasNextType() is false, then an exception is thrown.
     */
    public org.osid.shared.Type nextType()
     throws
        SharedException
    {
        if (this.i >= this.vector.size()) {
            throw new org.osid.shared.SharedException("Iterator has no more elements ");
        }
        return (org.osid.shared.Type) this.vector.elementAt(this.i++);
    }
}
