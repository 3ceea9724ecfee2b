package com.evtatec.iink;

/**
 * Interface to access a section of the configuration.
 * <p>
 * A subsection can be accessed by its textual path, delimited by <code>.</code>.<br>
 * To get a specific path, the pseudo-schema is:
 * <pre>
 * [section].(subsection.)*
 * </pre>
 * <p>
 * For example "export.jiix" is a path to access the <code>export</code> section
 * and the <code>jiix</code> subsection of the <code>export</code> section.
 */
public class ParameterSet implements AutoCloseable
{
  /**
   * Address of the native object; 0 means closed or released, and every public call checks it
   * first.
   */
  long nativeRef;

  ParameterSet(long nativeRef)
  {
    this.nativeRef = nativeRef;
  }

  @Override
  protected void finalize() throws Throwable
  {
    // Locks the same monitor as keepAlive, so release cannot overlap a call that is still inside
    // its keepAlive step.
    synchronized (this)
    {
      // Guards against a second destroy when close() already released the handle.
      if (nativeRef != 0)
      {
        NativeFunctions.destroyParameterSet(nativeRef);
        nativeRef = 0;
      }
    }
  }

  /**
   * Intentionally empty. Calling it after a native call keeps this object reachable until that
   * call returns, so the finalizer cannot free the handle while native code still uses it.
   */
  synchronized void keepAlive()
  {
  }

  /**
   * Destroys this and its native wrapped object.
   */
  @Override
  public final void close()
  {
    // Calling close() a second time does nothing, because the handle is already 0.
    if (nativeRef != 0)
    {
      NativeFunctions.destroyParameterSet(nativeRef);
      nativeRef = 0;
    }
    // Keeps this reachable until the destroy call above has returned.
    keepAlive();
  }

  /**
   * Returns whether this is closed.
   */
  public final boolean isClosed()
  {
    return nativeRef == 0;
  }

  /**
   * Checks whether this is closed, and throws an {@link IllegalStateException} if so.
   */
  protected final void checkNotClosed()
  {
    if (nativeRef == 0)
      throw new IllegalStateException(getClass().getName() + " closed");
  }

  /**
   * Gets a subsection.
   *
   * @param path the path to the subsection, separated by <code>.</code>
   * @return a subsection as a ParameterSet
   */
  public final ParameterSet getSection(String path)
  {
    // Every accessor follows the same order: check the handle, make the native call, then
    // keepAlive. Changing that order lets finalization race the native call.
    checkNotClosed();
    // The subsection gets its own native handle and must be closed separately from its parent.
    ParameterSet r = new ParameterSet(NativeFunctions.getSection(nativeRef, path));
    keepAlive();
    return r;
  }

  /**
   * Gets a String parameter from a section.
   *
   * @param path the path to the section containing the needed parameter, separated by <code>.</code>
   * @return the value of the parameter
   */
  public final String getString(String path)
  {
    checkNotClosed();
    String r = NativeFunctions.getString(nativeRef, path);
    keepAlive();
    return r;
  }

  /**
   * Gets a String parameter from a section.
   *
   * @param path         the path to the section containing the needed parameter, separated by <code>.</code>
   * @param defaultValue default value used if there is no matching parameter
   * @return the value of the parameter or defaultValue
   */
  public final String getString(String path, String defaultValue)
  {
    checkNotClosed();
    String r = NativeFunctions.getString2(nativeRef, path, defaultValue);
    keepAlive();
    return r;
  }

  /**
   * This sets a String parameter in a section.
   *
   * @param path  the path to the section containing the needed parameter, separated by <code>.</code>
   * @param value value of the parameter
   */
  public final void setString(String path, String value)
  {
    checkNotClosed();
    NativeFunctions.setString(nativeRef, path, value);
    keepAlive();
  }

  /**
   * Gets a Boolean parameter from a section.
   *
   * @param path the path to the section containing the needed parameter, separated by <code>.</code>
   * @return the value of the parameter
   */
  public final Boolean getBoolean(String path)
  {
    checkNotClosed();
    Boolean r = NativeFunctions.getBoolean(nativeRef, path);
    keepAlive();
    return r;
  }

  /**
   * Gets a Boolean parameter from a section.
   *
   * @param path         the path to the section containing the needed parameter, separated by <code>.</code>
   * @param defaultValue default value used if there is no matching parameter
   * @return the value of the parameter or defaultValue
   */
  public final Boolean getBoolean(String path, boolean defaultValue)
  {
    checkNotClosed();
    Boolean r = NativeFunctions.getBoolean2(nativeRef, path, defaultValue);
    keepAlive();
    return r;
  }

  /**
   * This sets a Boolean parameter in a section.
   *
   * @param path  the path to the section containing the needed parameter, separated by <code>.</code>
   * @param value value of the parameter
   */
  public final void setBoolean(String path, Boolean value)
  {
    checkNotClosed();
    NativeFunctions.setBoolean(nativeRef, path, value);
    keepAlive();
  }

  /**
   * Gets a numeric parameter from a section.
   *
   * @param path the path to the section containing the needed parameter, separated by <code>.</code>
   * @return the value of the parameter
   */
  public final Number getNumber(String path)
  {
    checkNotClosed();
    Number r = NativeFunctions.getNumber(nativeRef, path);
    keepAlive();
    return r;
  }

  /**
   * Gets a numeric parameter from a section.
   *
   * @param path         the path to the section containing the needed parameter, separated by <code>.</code>
   * @param defaultValue default value used if there is no matching parameter
   * @return the value of the parameter or defaultValue
   */
  public final Number getNumber(String path, Number defaultValue)
  {
    checkNotClosed();
    // The default is passed as a double, so a null defaultValue throws NullPointerException before
    // the native call. A long larger than 2^53 may also lose precision.
    Number r = NativeFunctions.getNumber2(nativeRef, path, defaultValue.doubleValue());
    keepAlive();
    return r;
  }

  /**
   * This sets a numeric parameter in a section.
   *
   * @param path  the path to the section containing the needed parameter, separated by <code>.</code>
   * @param value value of the parameter
   */
  public final void setNumber(String path, Number value)
  {
    checkNotClosed();
    // The value is stored as a double. For example, Long.MAX_VALUE is rounded to
    // 9.223372036854776E18.
    NativeFunctions.setNumber(nativeRef, path, value.doubleValue());
    keepAlive();
  }

  /**
   * Gets a String array parameter from a section.
   *
   * @param path the path to the section containing the needed parameter, separated by <code>.</code>
   * @return the value of the parameter
   */
  public final String[] getStringArray(String path)
  {
    checkNotClosed();
    String[] r = NativeFunctions.getStringArray(nativeRef, path);
    keepAlive();
    return r;
  }

  /**
   * Gets a String array parameter from a section.
   *
   * @param path         the path to the section containing the needed parameter, separated by <code>.</code>
   * @param defaultValue default value used if there is no matching parameter
   * @return the value of the parameter or defaultValue
   */
  public final String[] getStringArray(String path, String[] defaultValue)
  {
    checkNotClosed();
    String[] r = NativeFunctions.getStringArray2(nativeRef, path, defaultValue);
    keepAlive();
    return r;
  }

  /**
   * This sets an array of String parameter in a section.
   *
   * @param path  the path to the section containing the needed parameter, separated by <code>.</code>
   * @param value values of each parameter
   */
  public final void setStringArray(String path, String[] value)
  {
    checkNotClosed();
    NativeFunctions.setStringArray(nativeRef, path, value);
    keepAlive();
  }

  /**
   * Inject some configuration parameters, overwriting corresponding parameters
   * in ParameterSet if they were already present.
   *
   * @param json string containing json
   */
  public final void inject(String json)
  {
    checkNotClosed();
    // Keys in the JSON replace existing values at the same paths.
    NativeFunctions.injectJson(nativeRef, json);
    keepAlive();
  }
}
