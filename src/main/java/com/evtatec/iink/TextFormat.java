/*
 * Declares three text format constants, H1, H2 and PARAGRAPH, in that ordinal order.
 */
package com.evtatec.iink;

public enum TextFormat
{
  H1,
  H2,
  PARAGRAPH
}
