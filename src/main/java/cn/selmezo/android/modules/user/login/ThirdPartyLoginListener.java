/*
 * Receives the WeChat login result from WechatLoginHelper and turns it into a third-party login
 * request sent with code 11; an error or cancel sends a what 10 with no obj, which only closes the
 * loading dialog.
 */
package cn.selmezo.android.modules.user.login;

import cn.selmezo.android.modules.user.utils.ChannelUtil;
import cn.selmezo.android.modules.user.widget.helper.QuickLoginCallback;

import com.alibaba.fastjson.JSONObject;
import com.fennolio.bal.util.PackageUtil;

import java.util.HashMap;
import java.util.Map;

class ThirdPartyLoginListener implements QuickLoginCallback {

	final LoginController presenter;

	ThirdPartyLoginListener(LoginController presenter) {
		this.presenter = presenter;
	}

	
	@Override
	public void onThirdPartyError() {
		presenter.handler.sendEmptyMessage(10);
	}

	
	@Override
	public void onThirdPartyLogin(JSONObject result) {
		Map request = new HashMap();
		String nickname = result.getString("nickname");
		String avatar = result.getString("portrait");
		String source = result.getString("source");
		// String concatenation turns a missing relevanceId into the text "null" rather than a null
		// value.
		String relevanceId = "" + result.getString("relevanceId");
		request.put("nickname", nickname);
		request.put("relevanceId", relevanceId);
		request.put("portrait", avatar);
		request.put("source", source);
		request.put("version", PackageUtil.getAppVersionName());
		request.put("channel", ChannelUtil.getChannel(presenter.activity));

		// Code 11 makes LoginRequestTask store relevanceId as the WeChat uid.
		presenter.startThirdPartyLogin(request,11);
	}

	
	@Override
	public void onThirdPartyCancel() {
		presenter.handler.sendEmptyMessage(10);
	}

}
