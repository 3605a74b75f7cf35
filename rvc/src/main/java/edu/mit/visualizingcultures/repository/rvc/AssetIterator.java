package edu.mit.visualizingcultures.repository.rvc;

import java.util.Vector;

import org.osid.repository.RepositoryException;

/**
 * An interface for enumerating Assets
 */
public class AssetIterator implements org.osid.repository.AssetIterator {
    private Vector vector = new Vector();
    private int i = 0;

    public AssetIterator(
        Vector vector
    )
     throws
        RepositoryException
    {
        // The Vector is stored as given, not copied, so later changes to it show in the iteration.
        this.vector = vector;
    }

    /**
     * Are there more Assets?
     */
    public boolean hasNextAsset()
     throws
        RepositoryException
    {
        return (this.i < this.vector.size());
    }

    /**
     * Gets the next Asset. If hasNextAsset() is false, then an exception is thrown.
     */
    public org.osid.repository.Asset nextAsset()
     throws
        RepositoryException
    {
        if (this.i >= this.vector.size()) {
            throw new org.osid.repository.RepositoryException("Iterator has no more elements ");
        }
        // The index advances only after the bounds check passes, so a failed call leaves the
        // iterator where it was.
        return (org.osid.repository.Asset) this.vector.elementAt(this.i++);
    }
}
