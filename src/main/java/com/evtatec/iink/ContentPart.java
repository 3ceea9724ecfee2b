package com.evtatec.iink;

import com.evtatec.iink.graphics.Rectangle;

/**
 * Model of a <code>ContentPart</code>
 *
 * <p>A part is characterized by its type, an {@code id} and its language.</p>
 */
public class ContentPart implements AutoCloseable
{
    long nativeRef;

    /**
     * Wraps a native part reference.
     *
     * @param nativeRef long
     */
    ContentPart(long nativeRef)
    {
        this.nativeRef = nativeRef;
    }

    /**
     * Frees all resources associated with this part
     *
     * @throws Throwable throwable
     */
    @Override
    protected void finalize() throws Throwable
    {
        synchronized (this)
        {
        }
        // Zero marks a closed part; the check ensures destroyPart runs at most once.
        if (nativeRef != 0)
        {
            NativeFunctions.destroyPart(nativeRef);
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
     * Calling this method will free all resources associated with this part
     */
    @Override
    public final void close()
    {
        if (nativeRef != 0)
        {
            NativeFunctions.destroyPart(nativeRef);
            nativeRef = 0;
        }

        keepAlive();
    }

    /**
     * Checks if the part has been closed
     *
     * @return true when the part has been closed
     */
    public final boolean isClosed()
    {
        return nativeRef == 0;
    }

    /**
     * Package-private so ContentPackage can check a part argument before passing its reference to
     * native code.
     */
    final void checkNotClosed()
    {
        if (nativeRef == 0)
        {
            throw new IllegalStateException(getClass().getName() + " closed");
        }
    }

    /**
     * Returns the {@link ContentPackage} this Part belongs to.
     *
     * @return The package
     */
    public final ContentPackage getPackage()
    {
        checkNotClosed();
        // Returns a new ContentPackage wrapper; close it separately from this part.
        final ContentPackage result = NativeFunctions.getPartPackage(nativeRef);
        keepAlive();
        return result;
    }

    /**
     * Gets the ContentPart identifier.
     *
     * @return The identifier of the part
     */
    public final String getId()
    {
        checkNotClosed();
        final String result = NativeFunctions.getPartId(nativeRef);
        keepAlive();
        return result;
    }

    /**
     * Gets the ContentPart type.
     *
     * @return The part type
     */
    public final String getType()
    {
        checkNotClosed();
        final String result = NativeFunctions.getPartType(nativeRef);
        keepAlive();
        return result;
    }


    /**
     * Retrieves the bounding box of the ContentPart, in Part units.
     *
     * @return Part bounding box
     */
    public Rectangle getViewBox()
    {
        checkNotClosed();
        Rectangle viewBox = NativeFunctions.getPartViewBox(nativeRef);
        keepAlive();
        return viewBox;
    }

    /**
     * Gets the language string of the ContentPart.
     *
     * @return The language of the part
     */
    public final String getLanguage()
    {
        checkNotClosed();
        final String result = NativeFunctions.getPartLanguage(nativeRef);
        keepAlive();
        return result;
    }


    /**
     * Returns metadata associated with the part.
     *
     * @return Part metadata
     */
    public final ParameterSet getMetadata()
    {
        checkNotClosed();
        // Returns a new ParameterSet wrapper owned by the caller.
        ParameterSet result = new ParameterSet(NativeFunctions.getPartMetadata(nativeRef));
        keepAlive();
        return result;
    }


    /**
     * Sets metadata associated with the part
     *
     * @param metadata Metadata to set
     */
    public final void setMetadata(ParameterSet metadata)
    {
        checkNotClosed();
        metadata.checkNotClosed();
        // Both objects must be open; each is kept alive until the native call returns.
        NativeFunctions.setPartMetadata(nativeRef, metadata.nativeRef);
        metadata.keepAlive();
        keepAlive();
    }
}
