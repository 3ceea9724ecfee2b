package com.evtatec.iink;

/**
 * The formats content is exported to or imported from; the native side knows them by value().
 */
public enum MimeType
{
  /**
   * Native code uses value() rather than the ordinal, so constants may be reordered, but every
   * value must stay unique.
   */
  LATEX(0, true, false);

  private final int value;
  private final boolean textual;
  private final boolean image;

  MimeType(int value, boolean textual, boolean image)
  {
    this.value = value;
    this.textual = textual;
    this.image = image;
  }

  public int value()
  {
    return value;
  }

  public boolean isTextual()
  {
    return textual;
  }

  public boolean isImage()
  {
    return image;
  }

  /**
   * @exception IllegalArgumentException for a value no type has.
   */
  public static MimeType forValue(int value)
  {
    // The first match wins, so a duplicate value would hide any later type.
    for (MimeType type : values())
    {
      if (type.value == value)
      {
        return type;
      }
    }
    throw new IllegalArgumentException("unknown mime type " + value);
  }
}
