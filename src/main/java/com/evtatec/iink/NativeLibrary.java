package com.evtatec.iink;

/**
 * Loads the engine's native library, on which every method of NativeFunctions runs.
 */
class NativeLibrary
{
  static void init()
  {
    // Must run before any native call; throws UnsatisfiedLinkError if the library is absent.
    System.loadLibrary("iink");
  }
}
