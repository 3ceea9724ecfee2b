/*
 * The kinds of pointer input; only a pen is defined.
 */
package com.evtatec.iink;

public enum PointerType
{
  PEN
}
