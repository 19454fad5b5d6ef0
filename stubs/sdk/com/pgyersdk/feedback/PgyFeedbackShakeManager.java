// Stand-in for the pgyer SDK: shake-to-feedback is not offered.
package com.pgyersdk.feedback;

import android.app.Activity;

public class PgyFeedbackShakeManager {

	public static void register(Activity activity, String appId) {
	}

	public static void unregister() {
	}
}
