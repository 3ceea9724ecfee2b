package com.evtatec.iink;

/**
 * List of possible errors emitted by the {@link Editor}.
 */
public enum EditorError
{
  /**
   * General error.
   */
  GENERIC,


  /**
   * Ink rejected, ink stroke too small to be processed.
   */
  INK_REJECTED_TOO_SMALL,

  /**
   * Ink rejected, ink stroke too big to be processed.
   */
  INK_REJECTED_TOO_BIG,

  /**
   * Ink rejected, ink stroke written above the first line.
   */
  INK_REJECTED_ABOVE_FIRST_LINE,

  /**
   * The native error codes may follow declaration order, so inserting or reordering constants
   * could change which error is reported.
   */
  INK_REJECTED_SMALL_TYPESET,

  /**
   * Ink rejected, ink stroke written before the first column.
   */
  INK_REJECTED_BEFORE_FIRST_COLUMN,

  /**
   * Ink rejected, ink stroke written out of the page.
   */
  INK_REJECTED_OUT_OF_PAGE,

  /**
   * Ink rejected, ink too long.
   */
  INK_REJECTED_TOO_LONG,

  /**
   * A joining gesture has been performed but there are no words to join.
   */
  GESTURE_NOTIFICATION_NO_WORDS_TO_JOIN,

  /**
   * A selection cannot be moved above the first line.
   */
  GESTURE_NOTIFICATION_CANNOT_MOVE_ABOVE_FIRSTLINE,

  /**
   * A gesture could not be applied.
   */
  GESTURE_NOTIFICATION_UNABLE_TO_APPLY,
}
