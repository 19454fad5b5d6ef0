// Stand-in for aSmack's SmackAndroid: plain smack 3.2.1 needs no Android set-up.
package org.jivesoftware.smack;

import android.content.Context;

public class SmackAndroid {

	public static SmackAndroid init(Context context) {
		return new SmackAndroid();
	}

	public void onDestroy() {
	}
}
