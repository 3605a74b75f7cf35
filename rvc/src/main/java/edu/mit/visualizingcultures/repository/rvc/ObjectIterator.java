package edu.mit.visualizingcultures.repository.rvc;

import java.util.Vector;

import org.osid.shared.SharedException;

/**
 * An interface for enumerating Objects
 */
public class ObjectIterator implements org.osid.shared.ObjectIterator {
    private Vector vector = new Vector();
    private int i = 0;

    public ObjectIterator(
        Vector vector
    )
    {
        this.vector = vector;
    }

    /**
     * Are there more Objects?
     */
    public boolean hasNextObject()
     throws
        SharedException
    {
        return (this.i < this.vector.size());
    }

    /**
     * Gets the next Object. If hasNextObject() is false, then an exception is thrown.
     */
    public java.io.Serializable nextObject()
     throws
        SharedException
    {
        if (this.i >= this.vector.size()) {
            throw new org.osid.shared.SharedException("Iterator has no more elements ");
        }
        return (java.io.Serializable) this.vector.elementAt(this.i++);
    }
}
