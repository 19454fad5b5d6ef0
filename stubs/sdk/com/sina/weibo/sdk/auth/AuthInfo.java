// Stand-in for the Sina Weibo SDK: the app's Weibo registration used to sign in.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {

	public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
	}
}
