// Stand-in for the old Sina Weibo SDK (v2): the app's Weibo registration.
package com.weibo.sdk.android;

public class Weibo {

	public static Weibo getInstance(String appKey, String redirectUrl) {
		return new Weibo();
	}
}
