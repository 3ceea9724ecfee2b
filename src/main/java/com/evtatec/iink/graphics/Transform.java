package com.evtatec.iink.graphics;

/**
 * A view transform, as the engine returns it.
 */
public class Transform
{
}
