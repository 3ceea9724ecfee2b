package com.qualezo.note.popup;

import android.widget.PopupWindow;

/**
 * A popup that shows the result of an action. BaseFragment keeps a field of this type; nothing
 * shows one yet.
 */
public class ResultPopup extends PopupWindow {
}
