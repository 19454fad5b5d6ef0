package cn.selmezo.android.common.util;

import android.content.Context;

/**
 * Progress display of one screen; getInstance gives the helper of the given screen.
 */
public class ProgressHelper {

	private final Context context;

	private ProgressHelper(Context context) {
		this.context = context;
	}

	public static ProgressHelper getInstance(Context context) {
		return new ProgressHelper(context);
	}
}
