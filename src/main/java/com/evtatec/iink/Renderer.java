/*
 * Wraps a native renderer handle and exposes its view state (resolution, pixel size, scale,
 * offset, transform), stroker registration and drawing into a caller-supplied canvas. Every
 * native-backed method first rejects use after close, then forwards nativeRef to NativeFunctions,
 * then calls keepAlive. close and finalize both destroy the handle and reset it to zero, so
 * whichever runs first does the work and the other does nothing. Listeners are kept only on the
 * Java side and are notified through viewTransformChanged.
 */
package com.evtatec.iink;

import com.evtatec.iink.graphics.ICanvas;
import com.evtatec.iink.graphics.IStrokerFactory;
import com.evtatec.iink.graphics.Point;
import com.evtatec.iink.graphics.Transform;

public class Renderer implements AutoCloseable
{
  long nativeRef;
  private final IRenderTarget renderTarget;
  private final ListenerList<IRendererListener> listeners;

  Renderer(Engine engine, float dpiX, float dpiY, IRenderTarget renderTarget)
  {
    // Passes this wrapper itself to the native create call, together with the engine handle, both
    // DPI values and the render target; engine.nativeRef is read as-is, with no closed check on
    // the engine.
    nativeRef = NativeFunctions.createRenderer(engine.nativeRef, dpiX, dpiY, renderTarget, this);
    this.renderTarget = renderTarget;
    this.listeners = new ListenerList<>();
  }

  /**
   * Adopts a handle created elsewhere; from here on this wrapper destroys it on close or
   * finalization.
   */
  Renderer(long nativeRef, IRenderTarget renderTarget)
  {
    this.nativeRef = nativeRef;
    this.renderTarget = renderTarget;
    this.listeners = new ListenerList<>();
  }

  @Override
  protected void finalize() throws Throwable
  {
    synchronized (this)
    {
      if (nativeRef != 0)
      {
        NativeFunctions.destroyRenderer(nativeRef);
        nativeRef = 0;
      }
    }
  }

  /**
   * Empty on purpose: calling it after each native call keeps this object reachable until that
   * call has returned, so finalize cannot destroy nativeRef in the middle of it, and the lock on
   * this orders it with finalize.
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
    // Zero marks the closed state, so a second close skips the destroy and only calls keepAlive.
    if (nativeRef != 0)
    {
      NativeFunctions.destroyRenderer(nativeRef);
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

  /**
   * Listener changes stay on the Java side; nothing is forwarded to the native renderer.
   */
  public final void addListener(IRendererListener listener)
  {
    checkNotClosed();
    this.listeners.add(listener);
    keepAlive();
  }

  public final void removeListener(IRendererListener listener)
  {
    checkNotClosed();
    this.listeners.remove(listener);
    keepAlive();
  }

  public float getDpiX()
  {
    checkNotClosed();
    float r = NativeFunctions.getDpiX(nativeRef);
    keepAlive();
    return r;
  }

  public float getDpiY()
  {
    checkNotClosed();
    float r = NativeFunctions.getDpiY(nativeRef);
    keepAlive();
    return r;
  }

  public float getPixelSize()
  {
    checkNotClosed();
    float r = NativeFunctions.getPixelSize(nativeRef);
    keepAlive();
    return r;
  }

  public final float getViewScale()
  {
    checkNotClosed();
    float r = NativeFunctions.getViewScale(nativeRef);
    keepAlive();
    return r;
  }

  public final void setViewScale(float scale) throws IllegalArgumentException
  {
    checkNotClosed();
    NativeFunctions.setViewScale(nativeRef, scale);
    keepAlive();
  }

  public final void zoom(float factor) throws IllegalArgumentException
  {
    checkNotClosed();
    NativeFunctions.zoom(nativeRef, factor);
    keepAlive();
  }

  /**
   * The point is unpacked into plain coordinates, so a null point fails here, after the closed
   * check and before any native call.
   */
  public final void zoomAt(Point point, float factor) throws IllegalArgumentException
  {
    checkNotClosed();
    NativeFunctions.zoomAt(nativeRef, point.x, point.y, factor);
    keepAlive();
  }

  public final Point getViewOffset()
  {
    checkNotClosed();
    Point r = NativeFunctions.getViewOffset(nativeRef);
    keepAlive();
    return r;
  }

  public final void setViewOffset(float x, float y)
  {
    checkNotClosed();
    NativeFunctions.setViewOffset(nativeRef, x, y);
    keepAlive();
  }

  public Transform getViewTransform()
  {
    checkNotClosed();
    Transform r = NativeFunctions.getViewTransform(nativeRef);
    keepAlive();
    return r;
  }

  /**
   * Returns the stored target without a closed check, so it still answers after close.
   */
  public IRenderTarget getRenderTarget()
  {
    return this.renderTarget;
  }

  public final void registerStroker(String name, IStrokerFactory factory)
  {
    checkNotClosed();
    NativeFunctions.registerStroker(nativeRef, name, factory);
    keepAlive();
  }

  public final void unregisterStroker(String name)
  {
    checkNotClosed();
    NativeFunctions.unregisterStroker(nativeRef, name);
    keepAlive();
  }

  /**
   * Starts a draw of the given pixel rectangle and returns an id that commitModelDraw takes;
   * drawModel pairs the two calls.
   */
  public final long drawModelAsync(int x, int y, int width, int height, ICanvas canvas)
  {
    checkNotClosed();
    long r = NativeFunctions.drawModelAsync(nativeRef, x, y, width, height, canvas);
    keepAlive();
    return r;
  }

  public final void commitModelDraw(long id)
  {
    checkNotClosed();
    NativeFunctions.commitModelDraw(nativeRef, id);
    keepAlive();
  }

  /**
   * The id from drawModelAsync is committed at once; each of the two steps does its own closed
   * check and keepAlive.
   */
  public final void drawModel(int x, int y, int width, int height, ICanvas canvas)
  {
    this.commitModelDraw(this.drawModelAsync(x, y, width, height, canvas));
  }

  public final void drawCaptureStrokes(int x, int y, int width, int height, ICanvas canvas)
  {
    checkNotClosed();
    NativeFunctions.drawCaptureStrokes(nativeRef, x, y, width, height, canvas);
    keepAlive();
  }

  /**
   * Package-private hook that passes this renderer to every listener; unlike the public methods it
   * does not check for a closed handle.
   */
  final void viewTransformChanged()
  {
    this.listeners.forEach(l -> l.viewTransformChanged(this));
    keepAlive();
  }
}
