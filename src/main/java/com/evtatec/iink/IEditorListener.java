/*
 * Editor callbacks, each given the editor: partChanging receives old and new parts, contentChanged
 * the changed block ids, onError a block id, error and message.
 */
package com.evtatec.iink;

/**
 * Notified of an editor's changes and errors.
 */
public interface IEditorListener
{
  void partChanging(Editor editor, ContentPart oldPart, ContentPart newPart);

  void partChanged(Editor editor);

  void contentChanged(Editor editor, String[] blockIds);

  void selectionChanged(Editor editor);

  void activeBlockChanged(Editor editor, String blockId);

  void onError(Editor editor, String blockId, EditorError error, String message);
}
