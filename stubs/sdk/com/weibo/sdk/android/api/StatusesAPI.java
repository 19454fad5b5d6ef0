// Stand-in for the old Sina Weibo SDK (v2): no Weibo service, so nothing is posted.
package com.weibo.sdk.android.api;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.net.RequestListener;

public class StatusesAPI {

	public StatusesAPI(Oauth2AccessToken token) {
	}

	public void update(String content, String lat, String lon, RequestListener listener) {
	}
}
