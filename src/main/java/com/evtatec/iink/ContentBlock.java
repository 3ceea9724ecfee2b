package com.evtatec.iink;

/**
 * Object representing a block inside a {@link ContentPart}.
 *
 * <p>A block can be of any type </p>
 *
 * <p>The feature of containing other blocks or not make the difference between leaf blocks
 * and container blocks. For example <code>Column</code> block is a container while
 * <code>Paragraph</code> is a leaf one.</p>
 *
 * <p>A block is characterized by a ContentBlock {@code type}, an {@code id}, a rendering
 * {@code id}, a bounding box (inherited from {@link ContentSelection}, {@code x} origin, {@code y}
 * origin, {@code angle}. Substructures of block attributes are called {@code styles}.</p>
 *
 * <p><b>Note:</b> ContentBlock uses a simple String representation of their styles</p>
 */
public class ContentBlock extends ContentSelection
{
  /**
   * Wraps a native block reference.
   *
   * @param nativeRef long
   */
  ContentBlock(long nativeRef)
  {
    super(nativeRef);
  }

  /**
   * Frees all resources associated with this block
   *
   * @throws Throwable throwable
   */
  @Override
  protected void finalize() throws Throwable
  {
    synchronized (this)
    {
    }
    // A zero reference means already closed, so the native block is never destroyed twice.
    if (nativeRef != 0)
    {
      NativeFunctions.destroyContentBlock(nativeRef);
      nativeRef = 0;
    }
  }

  /**
   * @hide
   */
  @SuppressWarnings("EmptyMethod")
  @Override
  synchronized void keepAlive()
  {
  }

  /**
   * Destroys the block.
   */
  @Override
  public final void close()
  {
    if (nativeRef != 0)
    {
      NativeFunctions.destroyContentBlock(nativeRef);
      nativeRef = 0;
    }

    keepAlive();
  }

  @Override
  public final boolean isClosed()
  {
    return nativeRef == 0;
  }

  @Override
  final void checkNotClosed()
  {
    if (nativeRef == 0)
    {
      throw new IllegalStateException(getClass().getName() + " closed");
    }
  }

  /**
   * Gets the type of the block.
   *
   * @return The type of the block
   */
  public final String getType()
  {
    checkNotClosed();
    final String result = NativeFunctions.contentBlockGetType(nativeRef);
    // Every accessor calls keepAlive after its native call so the finalizer cannot free the
    // reference mid-call.
    keepAlive();
    return result;
  }

  /**
   * Gets the identifier of the block.
   *
   * @return The identifier of the block
   */
  public final String getId()
  {
    checkNotClosed();
    final String result = NativeFunctions.contentBlockGetId(nativeRef);
    keepAlive();
    return result;
  }

  /**
   * Gets the rendering identifier of the block.
   *
   * @return The value of the rendering identifier
   */
  public final String getRenderingId()
  {
    checkNotClosed();
    final String result = NativeFunctions.contentBlockGetRenderingId(nativeRef);
    keepAlive();
    return result;
  }

  /**
   * Gets the attributes styles for the block instance.
   *
   * @return The attributes styles of the <code>ContentBlock</code>
   */
  public final String getAttributes()
  {
    checkNotClosed();
    final String result = NativeFunctions.contentBlockGetAttributes(nativeRef);
    keepAlive();
    return result;
  }

  /**
   * Gets the immediate children of the block.
   *
   * @return Array of {@link ContentBlock}. Empty if no child exists.
   */
  public final ContentBlock[] getChildren()
  {
    checkNotClosed();
    // The array length comes from the native child count; a count of 0 gives an empty array, never
    // null.
    final int childCount = NativeFunctions.contentBlockGetChildCount(nativeRef);
    final ContentBlock[] result = new ContentBlock[childCount];
    for (int i = 0; i < childCount; ++i)
    {
      result[i] = NativeFunctions.contentBlockGetChildAt(nativeRef, i);
    }
    keepAlive();
    return result;
  }

  /**
   * Gets the parent of the block.
   *
   * @return The {@link ContentBlock} parent of the block.
   */
  public final ContentBlock getParent()
  {
    checkNotClosed();
    final ContentBlock result = NativeFunctions.contentBlockGetParent(nativeRef);
    keepAlive();
    return result;
  }
}
