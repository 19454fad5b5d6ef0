// Stand-in for the Sina Weibo SDK: no Weibo service, so a request reports a Weibo error.
package com.sina.weibo.sdk.openapi;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

public class UsersAPI {

	public UsersAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
	}

	/** users/show of the user with this uid. */
	public void show(long uid, RequestListener listener) {
		listener.onWeiboException(new WeiboException());
	}
}
