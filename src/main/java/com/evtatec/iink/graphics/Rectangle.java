package com.evtatec.iink.graphics;

/**
 * A rectangle, as the engine returns it.
 */
public class Rectangle
{
}
