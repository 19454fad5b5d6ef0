// Stand-in for the Umeng Online Config SDK: nothing is fetched; a parameter is what a test stored, else "".
package com.umeng.onlineconfig;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class OnlineConfigAgent {
	private static final OnlineConfigAgent instance = new OnlineConfigAgent();
	private static final Map<String, String> params = new HashMap<String, String>();

	public static OnlineConfigAgent getInstance() {
		return instance;
	}

	/** For tests only: sets an online parameter. */
	public static void setConfigParam(String key, String value) {
		params.put(key, value);
	}

	public void setDebugMode(boolean debug) {
	}

	public void updateOnlineConfig(Context context) {
	}

	public String getConfigParams(Context context, String key) {
		String value = params.get(key);
		return value == null ? "" : value;
	}
}
