package com.qualezo.note.view;

/**
 * Callbacks for closing or opening sharing to all groups; closing has no failure callback.
 */
public interface ShareNoteView extends IBaseView {

    void onCloseShareGroupSuceess();

    void onShareAllGroupSuceess();

    void onShareAllGroupFail(String errorMsg);
}
