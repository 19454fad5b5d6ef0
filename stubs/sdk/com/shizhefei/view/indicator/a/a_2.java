// Stand-in for the shizhefei indicator library (obfuscated build): a colour bar under the selected tab.
package com.shizhefei.view.indicator.a;

import android.content.Context;

public class a_2 {
	public final int color;
	public final int height;

	public a_2(Context context, int color, int height) {
		this.color = color;
		this.height = height;
	}
}
