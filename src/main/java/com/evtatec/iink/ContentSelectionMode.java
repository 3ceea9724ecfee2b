package com.evtatec.iink;

/**
 * How the current selection is shown; the native side knows each by its ordinal.
 */
public enum ContentSelectionMode
{
  /**
   * Keep the declaration order, because reordering changes the ordinal that native code reads.
   */
  NONE
}
