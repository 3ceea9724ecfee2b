package com.evtatec.iink;

/**
 * The engine's or an editor's configuration: a parameter set whose handle the engine owns.
 */
public class Configuration extends ParameterSet
{
  /**
   * Package-private, so only this package can wrap a native handle in a Configuration.
   */
  Configuration(long nativeRef)
  {
    super(nativeRef);
  }
}
