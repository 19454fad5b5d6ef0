// Stand-in for the Sina Weibo SDK: no Weibo client to sign in with, so sign-in reports cancel unless a
// test's own call (signInAs) hands it a user.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {
	/** The Weibo user (id, screen_name, avatar_large) a test signed in as, or null. */
	public static JSONObject user;

	/** For tests: the next sign-ins succeed as this user (null: they report cancel again). */
	public static void signInAs(JSONObject weiboUser) {
		user = weiboUser;
	}

	public SsoHandler(Activity activity, AuthInfo authInfo) {
	}

	public void authorize(WeiboAuthListener listener) {
		if (user == null) {
			listener.onCancel();
			return;
		}
		Bundle values = new Bundle();
		values.putString("uid", user.getString("id"));
		values.putString("access_token", "token-" + user.getString("id"));
		values.putString("expires_in", "3600");
		listener.onComplete(values);
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
