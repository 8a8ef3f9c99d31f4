package com.afollestad.materialdialogs;

/**
 * Stand-in for the material dialogs library: which button of a dialog was pressed.
 */
public enum DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE
}
