package com.evtatec.iink;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

/**
 * Root object interacting with IInk API.
 */
public class Engine implements AutoCloseable
{
  /**
   * Create an Engine instance.
   * Engine instance should be closed when not needed anymore.
   * @param certificate the certificate (bytes).
   * @return a new instance of Engine.
   * @exception IllegalArgumentException when the certificate is invalid.
   * @see Engine#close()
   */
  public static Engine create(@NonNull byte[] certificate) throws IllegalArgumentException
  {
    // A null certificate is rejected here with a NullPointerException carrying this message,
    // before any native call is made.
    Objects.requireNonNull(certificate, "certificate is required");
    // Whether the certificate is valid is decided by the native engine in the private constructor,
    // so an invalid one fails during construction.
    return new Engine(certificate);
  }

  /**
   * Get the configuration currently set to the recognition engine.
   * @return the configuration.
   * @exception IllegalStateException when the Engine is closed.
   */
  @NonNull
  public final Configuration getConfiguration()
  {
    // Every public accessor checks the handle first, so using a closed Engine raises
    // IllegalStateException instead of passing a zeroed handle to native code.
    checkNotClosed();
    return configuration;
  }

  /**
   * Create a new {@link ContentPackage} with write permissions.
   * The Package should be closed when not needed anymore.
   * @param package_ the package file handle
   * @return The newly created {@link ContentPackage} instance.
   * @exception IOException If a content package already exists at the given path.
   * @exception IllegalStateException when the Engine is closed.
   */
  @NonNull
  public final ContentPackage createPackage(@NonNull File package_) throws IOException
  {
    checkNotClosed();
    // Passing the enum ordinal ties the native side to the declaration order of PackageOpenOption;
    // reordering its constants would change which open mode is used.
    final ContentPackage instance = NativeFunctions.openPackage(nativeRef, package_.getAbsolutePath(), PackageOpenOption.CREATE_NEW.ordinal());
    // Called after the native call so that this Engine stays reachable, and is not finalized,
    // while nativeRef is still in use by that call.
    keepAlive();
    return instance;
  }

  /**
   * Create a new {@link ContentPackage} with write permissions.
   * The Package should be closed when not needed anymore.
   * @param package_ the path of the package
   * @return The newly created {@link ContentPackage} instance.
   * @exception IOException If a content package already exists at the given path.
   * @exception IllegalStateException when the Engine is closed.
   */
  @NonNull
  public final ContentPackage createPackage(@NonNull String package_) throws IOException
  {
    checkNotClosed();
    // The String overload passes the path as given, while the File overloads resolve it to an
    // absolute path first.
    final ContentPackage instance = NativeFunctions.openPackage(nativeRef, package_, PackageOpenOption.CREATE_NEW.ordinal());
    keepAlive();
    return instance;
  }

  /**
   * Open an existing {@link ContentPackage}.
   * The Package should be closed when not needed anymore.
   * @param package_ the package file handle
   * @return A {@link ContentPackage} instance.
   * @exception IOException If the package does not exist.
   * @exception IllegalStateException when the Engine is closed.
   */
  @NonNull
  public final ContentPackage openPackage(@NonNull File package_) throws IOException
  {
    checkNotClosed();
    // EXISTING means that opening a missing package fails with IOException rather than creating
    // it.
    final ContentPackage instance = NativeFunctions.openPackage(nativeRef, package_.getAbsolutePath(), PackageOpenOption.EXISTING.ordinal());
    keepAlive();
    return instance;
  }

  /**
   * Open a {@link ContentPackage} with the given open option.
   * The Package should be closed when not needed anymore.
   * @param package_ the package file handle
   * @return A {@link ContentPackage} instance.
   * @exception IOException If the package cannot be opened.
   * @exception IllegalStateException when the Engine is closed.
   */
  @NonNull
  public final ContentPackage openPackage(@NonNull File package_, @NonNull PackageOpenOption mode) throws IOException
  {
    checkNotClosed();
    // The caller chooses the mode here, so its ordinal must match the native enumeration in the
    // same way as the fixed modes above.
    final ContentPackage instance = NativeFunctions.openPackage(nativeRef, package_.getAbsolutePath(), mode.ordinal());
    keepAlive();
    return instance;
  }

  /**
   * Open an existing {@link ContentPackage}.
   * The Package should be closed when not needed anymore.
   * @param package_ the path of the package
   * @return A {@link ContentPackage} instance.
   * @exception IOException If the package does not exist.
   * @exception IllegalStateException when the Engine is closed.
   */
  @NonNull
  public final ContentPackage openPackage(@NonNull String package_) throws IOException
  {
    checkNotClosed();
    final ContentPackage instance = NativeFunctions.openPackage(nativeRef, package_, PackageOpenOption.EXISTING.ordinal());
    keepAlive();
    return instance;
  }

  /**
   * Open a {@link ContentPackage} with the given open option.
   * The Package should be closed when not needed anymore.
   * @param package_ the path of the package
   * @return A {@link ContentPackage} instance.
   * @exception IOException If the package cannot be opened.
   * @exception IllegalStateException when the Engine is closed.
   */
  @NonNull
  public final ContentPackage openPackage(@NonNull String package_, @NonNull PackageOpenOption mode) throws IOException
  {
    checkNotClosed();
    // Same as the File overload but without path resolution, so a relative path is resolved by the
    // native side.
    final ContentPackage instance = NativeFunctions.openPackage(nativeRef, package_, mode.ordinal());
    keepAlive();
    return instance;
  }

  /**
   * Delete an existing package.
   * @param package_ The package file handle.
   * @exception IOException If an error has occurred during a file system operation.
   * @exception IllegalStateException when the Engine is closed.
   */
  public final void deletePackage(@NonNull File package_) throws IOException, IllegalArgumentException
  {
    checkNotClosed();
    // The path is made absolute before crossing into native code, so the result does not depend on
    // how the native side resolves relative paths.
    NativeFunctions.deletePackage(nativeRef, package_.getAbsolutePath());
    keepAlive();
  }

  /**
   * Delete an existing package.
   * @param package_ The path of the package to delete.
   * @exception IOException If an error has occurred during a file system operation.
   * @exception IllegalStateException when the Engine is closed.
   */
  public final void deletePackage(@NonNull String package_) throws IOException, IllegalArgumentException
  {
    checkNotClosed();
    // Each call ends with keepAlive(), so that the Engine cannot be finalized, destroying the
    // handle, while a native call still uses it.
    NativeFunctions.deletePackage(nativeRef, package_);
    keepAlive();
  }

  /**
   * Create a new {@link Renderer}.
   * The Renderer should be closed when not needed anymore.
   * @param xdpi the horizontal resolution of the screen in dpi.
   * @param ydpi the vertical resolution of the screen in dpi.
   * @param renderTarget the IRenderTarget implementation.
   * @return The newly created {@link Renderer} instance.
   * @exception IllegalStateException when the Engine is closed.
   */
  @NonNull
  public final Renderer createRenderer(float xdpi, float ydpi, @Nullable IRenderTarget renderTarget)
  {
    checkNotClosed();
    // The Renderer receives this Engine rather than the raw handle, so its creation is tied to the
    // same Engine instance; renderTarget may be null.
    final Renderer instance = new Renderer(this, xdpi, ydpi, renderTarget);
    keepAlive();
    return instance;
  }

  /**
   * Create a new {@link ToolController}.
   * The ToolController should be closed when not needed anymore.
   * @return The newly created {@link ToolController} instance.
   * @exception IllegalStateException when the Engine is closed.
   */
  @NonNull
  public final ToolController createToolController()
  {
    checkNotClosed();
    // keepAlive() follows construction because the ToolController constructor may read nativeRef
    // through this Engine.
    final ToolController instance = new ToolController(this);
    keepAlive();
    return instance;
  }

  /**
   * Create a new {@link Editor}.
   * The Editor should be closed when not needed anymore.
   * @param renderer the renderer used by this editor.
   * @return The newly created {@link Editor} instance.
   * @exception IllegalStateException when the Engine is closed.
   */
  @NonNull
  public final Editor createEditor(@NonNull Renderer renderer)
  {
    checkNotClosed();
    // This overload takes no ToolController; the other overload lets a caller share one controller
    // between editors.
    final Editor instance = new Editor(this, renderer);
    keepAlive();
    return instance;
  }

  /**
   * Create a new {@link Editor}.
   * The Editor should be closed when not needed anymore.
   * @param renderer the renderer used by this editor.
   * @param toolController the tool controller used by this editor.
   * @return The newly created {@link Editor} instance.
   * @exception IllegalStateException when the Engine is closed.
   */
  @NonNull
  public final Editor createEditor(@NonNull Renderer renderer, @NonNull ToolController toolController)
  {
    checkNotClosed();
    final Editor instance = new Editor(this, renderer, toolController);
    keepAlive();
    return instance;
  }

  /**
   * Get the supported content part type list.
   * @return The list of supported content part type.
   * @exception IllegalStateException when the Engine is closed.
   */
  @NonNull
  public final String[] getSupportedPartTypes()
  {
    checkNotClosed();
    // Returns whatever array the native side builds; this method does not copy or cache it.
    final String[] types = NativeFunctions.getSupportedPartTypes(nativeRef);
    keepAlive();
    return types;
  }

  /**
   * Create a new empty parameter set.
   * The ParameterSet should be closed when not needed anymore.
   * @return The newly created {@link ParameterSet} instance.
   * @see ParameterSet#close()
   * @exception IllegalStateException when the Engine is closed.
   */
  @NonNull
  public final ParameterSet createParameterSet()
  {
    checkNotClosed();
    // The native handle is wrapped at once, so the returned ParameterSet owns it and must be
    // closed by the caller.
    final long parameterSetNativeRef = NativeFunctions.createParameterSet(nativeRef);
    final ParameterSet instance = new ParameterSet(parameterSetNativeRef);
    keepAlive();
    return instance;
  }

  /**
   * Create a new {@link RecognitionAssetsBuilder}.
   * The RecognitionAssetsBuilder should be closed when not needed anymore.
   * @return The newly created {@link RecognitionAssetsBuilder} instance.
   * @exception IllegalStateException when the Engine is closed.
   */
  @NonNull
  public final RecognitionAssetsBuilder createRecognitionAssetsBuilder()
  {
    checkNotClosed();
    // The builder takes ownership of the new native handle, in the same way as createParameterSet.
    final long builderNativeRef = NativeFunctions.createRecognitionAssetsBuilder(nativeRef);
    final RecognitionAssetsBuilder instance = new RecognitionAssetsBuilder(builderNativeRef);
    keepAlive();
    return instance;
  }

  /**
   * Fallback cleanup for an Engine that was never closed; close() remains the intended path.
   */
  @Override
  protected void finalize() throws Throwable
  {
    // Entering and leaving the monitor at once synchronizes with any keepAlive() call, so that
    // writes made by other threads to nativeRef are visible before it is tested.
    synchronized (this)
    {
    }
    // A closed Engine already has a zero handle, so the engine is never destroyed twice.
    if (nativeRef != 0)
    {
      // The configuration is not closed here, unlike in close(); finalization order between the
      // two objects is not fixed.
      NativeFunctions.destroyEngine(nativeRef);
      nativeRef = 0;
    }
  }
  
  /**
   * Calling this method guarantees that the object is considered as reachable.
   */
  synchronized void keepAlive() {}

  /**
   * Close the Engine instance.
   * Safe to call multiple times.
   */
  @Override
  public final void close()
  {
    // The zero check makes repeated close() calls no-ops.
    if (nativeRef != 0)
    {
      // The configuration is closed before the engine it was obtained from is destroyed.
      configuration.close();
      NativeFunctions.destroyEngine(nativeRef);
      nativeRef = 0;
    }
    // Keeps this object reachable until after the handle has been cleared, and publishes the
    // cleared value through the monitor.
    keepAlive();
  }

  /**
   * Check if the Engine is closed.
   * @return true if the Engine instance is closed.
   * @see Engine#close()
   */
  public final boolean isClosed()
  {
    // Zero is the only closed marker; a live engine always has a non-zero handle.
    return nativeRef == 0;
  }

  /**
   * Shared guard for every public operation; the message uses the runtime class name.
   */
  private void checkNotClosed()
  {
    if (nativeRef == 0)
    {
      // IllegalStateException matches the documented contract of every public method.
      throw new IllegalStateException(getClass().getName() + " closed");
    }
  }

  /**
   * Private so that creation goes through create(), which rejects a null certificate first.
   */
  private Engine(@NonNull byte[] certificate)
  {
    // Any failure to create the engine surfaces here, before the configuration is requested.
    nativeRef = NativeFunctions.createEngine(certificate);
    // The configuration handle comes from this engine and is wrapped once; getConfiguration()
    // always returns this same object.
    configuration = new Configuration(NativeFunctions.getConfiguration(nativeRef));
  }
  
  /* package */ long nativeRef;
  /**
   * Final and set in the constructor, so it is never null while the Engine is open.
   */
  @NonNull private final Configuration configuration;
}
