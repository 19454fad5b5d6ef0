// Stand-in for the old Sina Weibo SDK (v2): no Weibo service, so requests are not sent.
package com.weibo.sdk.android.api;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.net.RequestListener;

public class FriendshipsAPI {

	public FriendshipsAPI(Oauth2AccessToken token) {
	}

	public void friends(long uid, int count, int cursor, boolean trimStatus, RequestListener listener) {
	}
}
