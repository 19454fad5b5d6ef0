package cn.selmezo.android.modules.user.widget.helper;

import com.alibaba.fastjson.JSONObject;

/**
 * 三方快捷登录(微信)的结果回调
 */
public interface QuickLoginCallback {
	/**
	 * user holds nickname, portrait, source and relevanceId.
	 */
	void onThirdPartyLogin(JSONObject user);

	void onThirdPartyCancel();

	void onThirdPartyError();
}
