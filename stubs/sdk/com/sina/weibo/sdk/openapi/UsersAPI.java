// Stand-in for the Sina Weibo SDK: no Weibo service; users/show knows only the user a test signed in as
// (SsoHandler.signInAs), any other request reports a Weibo error.
package com.sina.weibo.sdk.openapi;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

public class UsersAPI {

	public UsersAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
	}

	/** users/show of the user with this uid. */
	public void show(long uid, RequestListener listener) {
		if (SsoHandler.user != null && String.valueOf(uid).equals(SsoHandler.user.getString("id"))) {
			listener.onComplete(SsoHandler.user.toJSONString());
		} else {
			listener.onWeiboException(new WeiboException());
		}
	}
}
