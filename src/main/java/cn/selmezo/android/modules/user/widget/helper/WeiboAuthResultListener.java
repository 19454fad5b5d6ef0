package cn.selmezo.android.modules.user.widget.helper;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * 保存微博授权得到的令牌，并把结果交给登录页面的 ResultCallback
 */
class WeiboAuthResultListener implements WeiboAuthListener {
	final WeiboLoginHelper owner;

	WeiboAuthResultListener(WeiboLoginHelper owner) {
		this.owner = owner;
	}

	@Override
	public void onComplete(Bundle values) {
		owner.accessToken = Oauth2AccessToken.parseAccessToken(values);
		if (owner.accessToken.isSessionValid()) {
			owner.authListener.onSuccess();
		} else {
			owner.authListener.onFailure();
		}
	}

	@Override
	public void onWeiboException(WeiboException e) {
		owner.authListener.onFailure();
	}

	@Override
	public void onCancel() {
		owner.authListener.onCancel();
	}
}
