// Stand-in for the old Sina Weibo SDK (v2): no Weibo service, so requests are not sent.
package com.weibo.sdk.android.api;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.net.RequestListener;

public class AccountAPI {

	public AccountAPI(Oauth2AccessToken token) {
	}

	public void getUid(RequestListener listener) {
	}
}
