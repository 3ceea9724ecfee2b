package com.evtatec.iink;

import com.evtatec.iink.graphics.Rectangle;

import java.util.EnumSet;

/**
 * Object representing a selection in the content of a {@link ContentPart}.
 */
public class ContentSelection implements AutoCloseable
{
  long nativeRef;

  /**
   * Wraps a native selection reference.
   *
   * @param nativeRef long
   */
  ContentSelection(long nativeRef)
  {
    this.nativeRef = nativeRef;
  }

  /**
   * Frees all resources associated with this selection
   *
   * @throws Throwable throwable
   */
  @Override
  protected void finalize() throws Throwable
  {
    synchronized (this)
    {
    }
    // Zero means closed; subclasses such as ContentBlock free their own native type and also zero
    // this field.
    if (nativeRef != 0)
    {
      NativeFunctions.destroyContentSelection(nativeRef);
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
   * Frees all resources associated with the selection
   */
  @Override
  public void close()
  {
    if (nativeRef != 0)
    {
      NativeFunctions.destroyContentSelection(nativeRef);
      nativeRef = 0;
    }

    keepAlive();
  }

  /**
   * Checks if the selection has been closed
   *
   * @return true when the selection has been closed
   */
  public boolean isClosed()
  {
    return nativeRef == 0;
  }

  /**
   * Package-private and overridable so ContentBlock can give its own final version.
   */
  void checkNotClosed()
  {
    if (nativeRef == 0)
    {
      throw new IllegalStateException(getClass().getName() + " closed");
    }
  }

  /**
   * Gets the {@link ContentPart} from which the selection was made.
   *
   * @return The ContentPart from which the selection was made
   */
  public ContentPart getPart()
  {
    checkNotClosed();
    ContentPart result = NativeFunctions.contentSelectionGetPart(nativeRef);
    keepAlive();
    return result;
  }

  /**
   * Checks if the selection is still valid.
   *
   * @return <code>true</code> if the selection is valid, otherwise <code>false</code>
   */
  public boolean isValid()
  {
    checkNotClosed();
    final boolean result = NativeFunctions.contentSelectionIsValid(nativeRef);
    keepAlive();
    return result;
  }

  /**
   * Gets the selection bounding box in the ContentPart coordinate space.
   *
   * @return The selection bounding box in part unit
   */
  public Rectangle getBox()
  {
    checkNotClosed();
    Rectangle result = NativeFunctions.contentSelectionGetBox(nativeRef);
    keepAlive();
    return result;
  }

  /**
   * Gets the selection feasible conversion states
   *
   * @return An <code>EnumSet</code> built from the native bitfield
   */
  public EnumSet<ConversionState> getConversionState()
  {
    checkNotClosed();
    final int bitfield = NativeFunctions.contentSelectionGetConversionState(nativeRef);
    // Each state's bit is 1 shifted by its enum ordinal, e.g. DIGITAL_EDIT at ordinal 2 is bit 4,
    // so reordering ConversionState changes the decoding.
    EnumSet<ConversionState> result = EnumSet.noneOf(ConversionState.class);
    if ((bitfield & (1 << ConversionState.HANDWRITING.ordinal())) != 0)
      result.add(ConversionState.HANDWRITING);

    if ((bitfield & (1 << ConversionState.DIGITAL_PUBLISH.ordinal())) != 0)
      result.add(ConversionState.DIGITAL_PUBLISH);

    if ((bitfield & (1 << ConversionState.DIGITAL_EDIT.ordinal())) != 0)
      result.add(ConversionState.DIGITAL_EDIT);
    keepAlive();
    return result;
  }
}
