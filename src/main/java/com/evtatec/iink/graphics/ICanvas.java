package com.evtatec.iink.graphics;

/**
 * A surface the engine draws on; the engine calls it back.
 */
public interface ICanvas
{
}
