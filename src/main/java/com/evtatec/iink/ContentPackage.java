package com.evtatec.iink;

import java.io.File;
import java.io.IOException;

/**
 * Handles import, export and other manipulations on Digital Ink Packages (.iink) files.
 *
 * <p>Digital Ink Packages are the MyScript containers for Digital Ink content types.<p>
 */
public class ContentPackage implements AutoCloseable
{
    long nativeRef;

    /**
     * Wraps a native package reference.
     *
     * @param nativeRef long
     */
    ContentPackage(long nativeRef)
    {
        this.nativeRef = nativeRef;
    }

    /**
     * Frees all resources associated with this package
     *
     * @throws Throwable throwable
     */
    @Override
    protected void finalize() throws Throwable
    {
        synchronized (this)
        {
        }
        // Zero marks a closed package; finalize and close both check it, so the native package is
        // freed once.
        if (nativeRef != 0)
        {
            NativeFunctions.destroyPackage(nativeRef);
            nativeRef = 0;
        }
    }

    /**
     * @hide
     */
    synchronized void keepAlive()
    {
    }

    /**
     * Frees all resources associated with this package.
     */
    @Override
    public final void close()
    {
        if (nativeRef != 0)
        {
            NativeFunctions.destroyPackage(nativeRef);
            nativeRef = 0;
        }

        keepAlive();
    }

    /**
     * Checks if the package has been closed
     *
     * @return true when the package has been closed
     */
    public final boolean isClosed()
    {
        return nativeRef == 0;
    }

    /**
     * Every public method but close and isClosed calls this first, so using a closed package
     * throws IllegalStateException.
     */
    private void checkNotClosed()
    {
        if (nativeRef == 0)
        {
            throw new IllegalStateException(getClass().getName() + " closed");
        }
    }

    /**
     * Saves the current state of the package.
     *
     * @throws IOException I/O error
     */
    public final void save() throws IOException
    {
        checkNotClosed();

        NativeFunctions.save(nativeRef);

        keepAlive();
    }

    /**
     * Serializes current package to a temporary folder.
     *
     * @throws IOException I/O error
     */
    public final void saveToTemp() throws IOException
    {
        checkNotClosed();

        NativeFunctions.saveToTemp(nativeRef);

        keepAlive();
    }

    /**
     * Saves the current package to the path passed as parameter.
     *
     * @param file {@link File} object
     * @throws IOException I/O error
     */
    public final void saveAs(File file) throws IOException
    {
        checkNotClosed();

        // The file is passed as an absolute path, so a relative File resolves against the working
        // directory first.
        NativeFunctions.saveAs(nativeRef, file.getAbsolutePath());

        keepAlive();
    }

    /**
     * Return the number of parts currently managed by the package.
     *
     * @return The number of parts
     */
    public final int getPartCount()
    {
        checkNotClosed();
        final int result = NativeFunctions.getPartCount(nativeRef);
        keepAlive();
        return result;
    }

    /**
     * Returns the part currently at the <code>index</code> position in the package.
     *
     * @param index Index of part to retrieve, range is [0; n[
     * @return {@link ContentPart} associated to <code>index</code>
     * @throws IndexOutOfBoundsException when <code>index</code> is out of bounds
     */
    public final ContentPart getPart(int index) throws IndexOutOfBoundsException
    {
        checkNotClosed();
        ContentPart result = NativeFunctions.getPartByIndex(nativeRef, index);
        keepAlive();
        return result;
    }

    /**
     * Returns the ContentPart currently managed by the ContentPackage.
     *
     * @param id Unique identifier of the part to retrieve
     * @return The {@link ContentPart} associated to the Part identifier
     * @throws IllegalArgumentException when <code>id</code> do not refer to an existing identifier
     */
    public final ContentPart getPart(String id) throws IllegalArgumentException
    {
        checkNotClosed();
        final ContentPart result = NativeFunctions.getPartById(nativeRef, id);
        keepAlive();
        return result;
    }

    /**
     * Returns the index in the list of the package corresponding to the <code>part</code> object.
     *
     * @param part to be searched in <code>ContentPackage</code>
     * @return Index of entry in bounds
     */
    public final int indexOfPart(ContentPart part)
    {
        checkNotClosed();
        part.checkNotClosed();
        // Both objects must be open and both are kept alive until the native lookup returns.
        final int result = NativeFunctions.indexOfPart(nativeRef, part.nativeRef);
        part.keepAlive();
        keepAlive();
        return result;
    }

    /**
     * Create and add a new part in the package.
     *
     * @param pattern Type of the part to create
     *
     * @return Part of the newly added entry
     */
    public final ContentPart createPart(String pattern) throws IllegalArgumentException
    {
        checkNotClosed();
        // Wraps the new native reference in a fresh ContentPart; the caller owns it and should
        // close it.
        final ContentPart result = new ContentPart(NativeFunctions.createPart(nativeRef, pattern));
        keepAlive();
        return result;
    }

    /**
     * Remove a part in the package
     *
     * @param part {@link ContentPart} object
     * @throws IllegalArgumentException when <code>part</code> do not refer to an existing part in the package
     */
    public final void removePart(ContentPart part) throws IllegalArgumentException
    {
        checkNotClosed();
        part.checkNotClosed();
        // The part object is still open after removal; the caller must close it separately.
        NativeFunctions.removePart(nativeRef, part.nativeRef);
        part.keepAlive();
        keepAlive();
    }

    /**
     * Clones a part in the package
     *
     * @param part {@link ContentPart} object
     * @return {@link ContentPart} of the entry cloned
     */
    public final ContentPart clonePart(ContentPart part)
    {
        checkNotClosed();
        part.checkNotClosed();
        // The clone is a new ContentPart with its own native reference, independent of the source
        // object.
        final ContentPart result = new ContentPart(NativeFunctions.clonePart(nativeRef, part.nativeRef));
        part.keepAlive();
        keepAlive();
        return result;
    }


    /**
     * Extracts a package object.
     *
     * @param objectId   Unique identifier of the entry to extract
     * @param targetPath Path to the target location
     * @throws IOException         I/O error
     * @throws IllegalArgumentException when <code>objectId</code> do not refer to an existing identifier
     */
    public final void extractObject(String objectId, File targetPath) throws IOException, IllegalArgumentException
    {
        checkNotClosed();
        NativeFunctions.extractObject(nativeRef, objectId, targetPath.getAbsolutePath());
        keepAlive();
    }


    /**
     * Returns metadata associated with the package.
     *
     * @return Metadata
     */
    public final ParameterSet getMetadata()
    {
        checkNotClosed();
        // Returns a new ParameterSet wrapping a native reference; close it when done.
        ParameterSet result = new ParameterSet(NativeFunctions.getPackageMetadata(nativeRef));
        keepAlive();
        return result;
    }


    /**
     * Sets metadata associated with the package.
     *
     * @param metadata Metadata to set
     */
    public final void setMetadata(ParameterSet metadata)
    {
        checkNotClosed();
        metadata.checkNotClosed();
        // Both this package and the metadata must be open, and both are kept alive until the
        // native call returns.
        NativeFunctions.setPackageMetadata(nativeRef, metadata.nativeRef);
        metadata.keepAlive();
        keepAlive();
    }

    /**
     * Gets the disk path of a package.
     *
     * @return The package's disk path
     */
    public final String getPath()
    {
        checkNotClosed();
        final String result = NativeFunctions.getPackagePath(nativeRef);
        keepAlive();
        return result;
    }
}
