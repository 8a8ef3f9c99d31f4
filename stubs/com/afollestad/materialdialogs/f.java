package com.afollestad.materialdialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

/**
 * Stand-in for the material dialogs library's builder, on the framework's AlertDialog. Colours are
 * resources, but for the background, a colour value; the title, link, widget and divider colours
 * have no part to show them in a plain AlertDialog without a title.
 */
public class f {

    public static class a_2 {
        private final Context context;
        private int content;
        private int contentColor;
        private int backgroundColor;
        private boolean cancelable = true;
        private final int[] buttonTexts = new int[3];
        private final int[] buttonColors = new int[3];
        private final MaterialDialog.SingleButtonCallback[] callbacks = new MaterialDialog.SingleButtonCallback[3];

        public a_2(Context context) {
            this.context = context;
        }

        public a_2 e(int contentRes) {
            content = contentRes;
            return this;
        }

        public a_2 h(int textRes) {
            buttonTexts[DialogAction.POSITIVE.ordinal()] = textRes;
            return this;
        }

        public a_2 j(int textRes) {
            buttonTexts[DialogAction.NEUTRAL.ordinal()] = textRes;
            return this;
        }

        public a_2 l(int textRes) {
            buttonTexts[DialogAction.NEGATIVE.ordinal()] = textRes;
            return this;
        }

        public a_2 i(int colorRes) {
            buttonColors[DialogAction.POSITIVE.ordinal()] = colorRes;
            return this;
        }

        public a_2 k(int colorRes) {
            buttonColors[DialogAction.NEUTRAL.ordinal()] = colorRes;
            return this;
        }

        public a_2 m(int colorRes) {
            buttonColors[DialogAction.NEGATIVE.ordinal()] = colorRes;
            return this;
        }

        public a_2 a(MaterialDialog.SingleButtonCallback callback) {
            callbacks[DialogAction.POSITIVE.ordinal()] = callback;
            return this;
        }

        public a_2 b(MaterialDialog.SingleButtonCallback callback) {
            callbacks[DialogAction.NEUTRAL.ordinal()] = callback;
            return this;
        }

        public a_2 g(int colorRes) {
            contentColor = colorRes;
            return this;
        }

        public a_2 r(int color) {
            backgroundColor = color;
            return this;
        }

        public a_2 d(int titleColorRes) {
            return this;
        }

        public a_2 q(int linkColorRes) {
            return this;
        }

        public a_2 o(int widgetColorRes) {
            return this;
        }

        public a_2 b(int dividerColorRes) {
            return this;
        }

        public a_2 a(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Builds and shows the dialog. A button's press dismisses it, then calls that button's
         * callback, if any.
         */
        public MaterialDialog c() {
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
