/*
 * Builds a framework AlertDialog from the library's builder calls: the text, colour and callback
 * of each button are kept in arrays indexed by DialogAction ordinal, and show() sets them, shows
 * the dialog, then colours buttons, message and window. Unlike the library's MaterialDialog, which
 * extends Dialog through its own base class, this one is an AlertDialog, so callers can reach its
 * buttons with getButton.
 */
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

/**
 * Stand-in for the material dialogs library: a framework AlertDialog, made by its Builder. Colours
 * are resources, but for the background, a colour value; the title, link, widget and divider
 * colours have no part to show them in a plain AlertDialog without a title.
 */
public class MaterialDialog extends AlertDialog {

    MaterialDialog(Context context) {
        super(context);
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public static class Builder {
        private final Context context;
        private int content;
        private int contentColor;
        private int backgroundColor;
        private boolean cancelable = true;
        private final int[] buttonTexts = new int[3];
        private final int[] buttonColors = new int[3];
        private final SingleButtonCallback[] callbacks = new SingleButtonCallback[3];

        public Builder(Context context) {
            this.context = context;
        }

        public Builder content(int contentRes) {
            content = contentRes;
            return this;
        }

        public Builder positiveText(int textRes) {
            buttonTexts[DialogAction.POSITIVE.ordinal()] = textRes;
            return this;
        }

        public Builder neutralText(int textRes) {
            buttonTexts[DialogAction.NEUTRAL.ordinal()] = textRes;
            return this;
        }

        public Builder negativeText(int textRes) {
            buttonTexts[DialogAction.NEGATIVE.ordinal()] = textRes;
            return this;
        }

        public Builder positiveColorRes(int colorRes) {
            buttonColors[DialogAction.POSITIVE.ordinal()] = colorRes;
            return this;
        }

        public Builder neutralColorRes(int colorRes) {
            buttonColors[DialogAction.NEUTRAL.ordinal()] = colorRes;
            return this;
        }

        public Builder negativeColorRes(int colorRes) {
            buttonColors[DialogAction.NEGATIVE.ordinal()] = colorRes;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            callbacks[DialogAction.POSITIVE.ordinal()] = callback;
            return this;
        }

        public Builder onNeutral(SingleButtonCallback callback) {
            callbacks[DialogAction.NEUTRAL.ordinal()] = callback;
            return this;
        }

        public Builder contentColorRes(int colorRes) {
            contentColor = colorRes;
            return this;
        }

        public Builder backgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        public Builder titleColorRes(int titleColorRes) {
            return this;
        }

        public Builder linkColorRes(int linkColorRes) {
            return this;
        }

        public Builder widgetColorRes(int widgetColorRes) {
            return this;
        }

        public Builder dividerColorRes(int dividerColorRes) {
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Builds and shows the dialog. A button's press dismisses it, then calls that button's
         * callback, if any.
         */
        public MaterialDialog show() {
            MaterialDialog dialog = new MaterialDialog(context);
            dialog.setMessage(context.getText(content));
            dialog.setCancelable(cancelable);
            int[] which = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE};
            for (DialogAction action : DialogAction.values()) {
                int index = action.ordinal();
                if (buttonTexts[index] != 0) {
                    dialog.setButton(which[index], context.getText(buttonTexts[index]), (d, w) -> {
                        if (callbacks[index] != null) {
                            callbacks[index].onClick(dialog, action);
                        }
                    });
                }
            }
            dialog.show();
            for (DialogAction action : DialogAction.values()) {
                int index = action.ordinal();
                if (buttonTexts[index] != 0 && buttonColors[index] != 0) {
                    dialog.getButton(which[index]).setTextColor(context.getColor(buttonColors[index]));
                }
            }
            if (contentColor != 0) {
                ((TextView) dialog.findViewById(android.R.id.message)).setTextColor(context.getColor(contentColor));
            }
            if (backgroundColor != 0) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(backgroundColor));
            }
            return dialog;
        }
    }
}
