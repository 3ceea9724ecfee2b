package com.evtatec.iink;

/**
 * Why a transform cannot be applied; the native side passes a set of these as a bit mask.
 */
public enum TransformError
{
  /**
   * ALLOWED is ordinal 0; keep the declaration order stable.
   */
  ALLOWED
}
