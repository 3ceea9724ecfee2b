package com.evtatec.iink;

/**
 * Paints the images of an export; the engine calls it back.
 */
public interface IImagePainter
{
}
