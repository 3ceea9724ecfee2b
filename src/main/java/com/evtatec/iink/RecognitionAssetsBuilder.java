package com.evtatec.iink;

import java.io.IOException;

/**
 * RecognitionAssets can be used to customize the behavior of the engine.
 * It allows to define new digital ink resources (symbols and words), or to define new text resources (grammar and word set).
 */
public class RecognitionAssetsBuilder implements AutoCloseable
{
  /**
   * Native handle; 0 means closed. It follows the same lifecycle rules as the other native
   * wrappers.
   */
  long nativeRef;

  RecognitionAssetsBuilder(long nativeRef)
  {
    this.nativeRef = nativeRef;
  }

  @Override
  protected void finalize() throws Throwable
  {
    // Synchronized with keepAlive, so the finalizer cannot free the handle while a call is still
    // completing.
    synchronized (this)
    {
      if (nativeRef != 0)
      {
        NativeFunctions.destroyRecognitionAssetsBuilder(nativeRef);
        nativeRef = 0;
      }
    }
  }

  /**
   * Intentionally empty. It keeps this object reachable until the native call before it has
   * returned.
   */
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
      NativeFunctions.destroyRecognitionAssetsBuilder(nativeRef);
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
  protected final void checkNotClosed()
  {
    if (nativeRef == 0)
      throw new IllegalStateException(getClass().getName() + " closed");
  }

  /**
   * Returns the list of recognition assets types supported by this builder.
   */
  public final String[] getSupportedRecognitionAssetsTypes()
  {
    checkNotClosed();
    String[] r = NativeFunctions.getSupportedRecognitionAssetsTypes(nativeRef);
    keepAlive();
    return r;
  }

  /**
   * Compile data resources. Then they can be used in the recognition to customize the behavior of the engine.
   *
   * @param type  the type of new resource
   * @param source contains the description of new resources
   */
  public void compile(String type, String source) throws IllegalArgumentException, RuntimeException
  {
    checkNotClosed();
    // Any error details can be read afterwards through getCompilationErrors.
    NativeFunctions.compile(nativeRef, type, source);
    keepAlive();
  }

  /**
   * Returns the compilation errors, if any.
   */
  public final String getCompilationErrors()
  {
    checkNotClosed();
    String r = NativeFunctions.getCompilationErrors(nativeRef);
    keepAlive();
    return r;
  }

  /**
   * Stores all compiled data associated to this builder in a file.
   * @param path The path of the file to open or create.
   * @throws IOException if an IO error occurs, eg: cannot open the file.
   */
  public void store(String path) throws IOException
  {
    checkNotClosed();
    // Writes only what was compiled before this call.
    NativeFunctions.store(nativeRef, path);
    keepAlive();
  }

}
