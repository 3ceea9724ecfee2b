package com.evtatec.iink;

/**
 * How a content package is opened; the ordinal goes to native code.
 */
public enum PackageOpenOption
{
  /**
   * The ordinals go to native code: keep EXISTING at 0 and CREATE_NEW at 1.
   */
  EXISTING,
  CREATE_NEW
}
