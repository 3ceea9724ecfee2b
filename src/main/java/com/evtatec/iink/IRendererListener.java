/*
 * Callback that hands over the renderer whose view transform changed.
 */
package com.evtatec.iink;

public interface IRendererListener
{
  void viewTransformChanged(Renderer renderer);
}
