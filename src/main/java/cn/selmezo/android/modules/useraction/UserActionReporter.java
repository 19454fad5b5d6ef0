package cn.selmezo.android.modules.useraction;

import android.content.Context;

import java.util.Map;

/**
 * Reports a user action with its parameters as one analytics event.
 */
public class UserActionReporter {

	public static void report(Context context, String eventId, Map<String, String> params) {
		UserActionTracker.track(context, eventId, params.toString());
	}
}
