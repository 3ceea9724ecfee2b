package com.evtatec.iink;

/**
 * The states content can be converted to; the ordinal goes to native code.
 */
public enum ConversionState
{
  /**
   * Inserting or reordering constants shifts the ordinals that native code receives.
   */
  HANDWRITING,
  DIGITAL_PUBLISH,
  DIGITAL_EDIT
}
