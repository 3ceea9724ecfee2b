package com.evtatec.iink;

/**
 * What a renderer draws into; the engine calls it back.
 */
public interface IRenderTarget
{
}
