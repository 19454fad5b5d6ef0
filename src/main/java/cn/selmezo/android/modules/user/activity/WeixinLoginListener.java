package cn.selmezo.android.modules.user.activity;

import cn.selmezo.android.modules.user.utils.ChannelUtil;
import cn.selmezo.android.modules.user.widget.helper.QuickLoginCallback;

import com.alibaba.fastjson.JSONObject;
import com.fennolio.bal.util.PackageUtil;

import java.util.HashMap;
import java.util.Map;

/** 微信登录结果：成功后保存三方用户 */
class WeixinLoginListener implements QuickLoginCallback {
	final RegisterActivity activity;

	WeixinLoginListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onThirdPartyLogin(JSONObject user) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("nickname", user.getString("nickname"));
		param.put("relevanceId", "" + user.getString("relevanceId"));
		param.put("portrait", user.getString("portrait"));
		param.put("source", user.getString("source"));
		param.put("version", PackageUtil.getAppVersionName());
		param.put("channel", ChannelUtil.getChannel(activity));
		activity.saveThirdPartyUser(param, 11);
	}

	@Override
	public void onThirdPartyCancel() {
		activity.registerHandler.sendEmptyMessage(10);
	}

	@Override
	public void onThirdPartyError() {
		activity.registerHandler.sendEmptyMessage(10);
	}
}
