/*
 * A mutable point with public float x and y coordinates.
 */
package com.evtatec.iink.graphics;

public class Point
{
  public float x;
  public float y;
}
