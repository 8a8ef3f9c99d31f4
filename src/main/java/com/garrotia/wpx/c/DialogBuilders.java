package com.garrotia.wpx.c;

import android.content.Context;
import android.graphics.Color;

import com.garrotia.wpx.R;

public class DialogBuilders {

	/**
	 * Returns a new builder on each call, preset with the app's color resources.
	 */
	public static com.afollestad.materialdialogs.f.a_2 createDialogBuilder(Context context) {
		return new com.afollestad.materialdialogs.f.a_2(context).d(R.color.Accent)
				.g(R.color.TextColor)
				.q(R.color.Blue)
				.r(Color.WHITE)
				.i(R.color.Primary).m(R.color.YellowNormal).k(R.color.GrayNormal).o(R.color.Primary)
				.b(R.color.GrayNormal).a(true);

	}
}
