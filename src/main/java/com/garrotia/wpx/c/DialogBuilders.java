/*
 * Supplies MaterialDialog builders preset with the app's colors for the title, content, links,
 * buttons, widgets and dividers, a white background, and cancelable set to true.
 */
package com.garrotia.wpx.c;

import android.content.Context;
import android.graphics.Color;

import com.afollestad.materialdialogs.MaterialDialog;
import com.garrotia.wpx.R;

public class DialogBuilders {

	public static MaterialDialog.Builder createDialogBuilder(Context context) {
		// Callers chain their own title, content and buttons onto this builder before building or
		// showing it.
		return new MaterialDialog.Builder(context).titleColorRes(R.color.Accent)
				.contentColorRes(R.color.TextColor)
				.linkColorRes(R.color.Blue)
				.backgroundColor(Color.WHITE)
				.positiveColorRes(R.color.Primary).negativeColorRes(R.color.YellowNormal).neutralColorRes(R.color.GrayNormal).widgetColorRes(R.color.Primary)
				.dividerColorRes(R.color.GrayNormal).cancelable(true);

	}
}
