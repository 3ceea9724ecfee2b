/*
 * Sharing callbacks; closing a share group reports success only, while sharing to all groups
 * reports both outcomes.
 */
package com.qualezo.note.view;

public interface ShareNoteView extends IBaseView {

    void onCloseShareGroupSuccess();

    void onShareAllGroupSuccess();

    void onShareAllGroupFail(String errorMsg);
}
