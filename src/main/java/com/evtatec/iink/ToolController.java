/*
 * Wraps a native handle that maps each pointer type to a tool, and each tool to a style string and
 * a style-class string. Enums cross into native code as ordinals. Each call checks for a closed
 * handle, passes the ordinals with nativeRef, then calls keepAlive so that finalize cannot free
 * the handle during the call.
 */
package com.evtatec.iink;

/**
 * Defines the mapping between pointer types and pointer tools
 * used during the interaction between the user and the application.
 */
public class ToolController implements AutoCloseable
{
  long nativeRef;

  /**
   * Creates a new native controller from the engine's handle, which is read without checking
   * whether the engine is closed.
   */
  ToolController(Engine engine)
  {
    nativeRef = NativeFunctions.createToolController(engine.nativeRef);
  }

  ToolController(long nativeRef)
  {
    this.nativeRef = nativeRef;
  }

  @Override
  protected void finalize() throws Throwable
  {
    synchronized (this)
    {
      if (nativeRef != 0)
      {
        NativeFunctions.destroyToolController(nativeRef);
        nativeRef = 0;
      }
    }
  }

  synchronized void keepAlive()
  {
  }

  /**
   * Destroys this and its native wrapped object.
   */
  @Override
  public final void close()
  {
    if (nativeRef != 0)
    {
      NativeFunctions.destroyToolController(nativeRef);
      nativeRef = 0;
    }
    keepAlive();
  }

  /**
   * Returns whether this is closed.
   */
  public final boolean isClosed()
  {
    return nativeRef == 0;
  }

  /**
   * Checks whether this is closed, and throws an {@link IllegalStateException} if so.
   */
  private void checkNotClosed()
  {
    if (nativeRef == 0)
      throw new IllegalStateException(getClass().getName() + " closed");
  }

  public final PointerTool getToolForType(PointerType type)
  {
    checkNotClosed();
    // The native side answers with a tool ordinal, which is turned back into a PointerTool by
    // index, so both sides must share the enum order; for example 0 yields the first declared
    // constant, and an index outside values() throws ArrayIndexOutOfBoundsException.
    int r = NativeFunctions.getToolForType(nativeRef, type.ordinal());
    keepAlive();
    return PointerTool.values()[r];
  }

  public final void setToolForType(PointerType type, PointerTool value)
  {
    checkNotClosed();
    // Both enums go over as ordinals, so reordering either enum changes which type or tool the
    // native side updates.
    NativeFunctions.setToolForType(nativeRef, type.ordinal(), value.ordinal());
    keepAlive();
  }

  public final String getToolStyle(PointerTool type)
  {
    checkNotClosed();
    String r = NativeFunctions.getToolStyle(nativeRef, type.ordinal());
    keepAlive();
    return r;
  }

  /**
   * Styles are stored per tool ordinal; a null tool throws NullPointerException before any native
   * call.
   */
  public final void setToolStyle(PointerTool type, String value)
  {
    checkNotClosed();
    NativeFunctions.setToolStyle(nativeRef, type.ordinal(), value);
    keepAlive();
  }

  public final String getToolStyleClasses(PointerTool type)
  {
    checkNotClosed();
    String r = NativeFunctions.getToolStyleClasses(nativeRef, type.ordinal());
    keepAlive();
    return r;
  }

  public final void setToolStyleClasses(PointerTool type, String value)
  {
    checkNotClosed();
    NativeFunctions.setToolStyleClasses(nativeRef, type.ordinal(), value);
    keepAlive();
  }
}
