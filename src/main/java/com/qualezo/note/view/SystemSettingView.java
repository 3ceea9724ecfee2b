/*
 * Logout callbacks; neither success nor failure carries any data, not even a message.
 */
package com.qualezo.note.view;

public interface SystemSettingView extends IBaseView {

    void logoutSuccess();

    void logoutFailure();
}
