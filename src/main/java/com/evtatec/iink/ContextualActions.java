package com.evtatec.iink;

/**
 * Lists potential actions on selection for the IInk Editor.
 */
public enum ContextualActions
  {

    /**
     * Add a ContentBlock.
     */
    ADD_BLOCK,
    /**
     * Remove selection.
     */
    REMOVE,
    /**
     * Convert the selection.
     */
    CONVERT,
    /**
     * Copy the selection.
     */
    COPY,
    /**
     * Paste into the current selection.
     */
    PASTE,
    /**
     * Export the selection.
     */
    EXPORT,
    /**
     * Format the text of the selection.
     */
    FORMAT_TEXT,
  }
