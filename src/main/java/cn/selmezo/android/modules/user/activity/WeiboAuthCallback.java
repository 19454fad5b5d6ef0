package cn.selmezo.android.modules.user.activity;

import android.os.Message;

import cn.selmezo.android.modules.user.XlwbUser;
import cn.selmezo.android.modules.user.utils.ChannelUtil;
import cn.selmezo.android.modules.user.widget.helper.ResultCallback;

import com.alibaba.fastjson.JSONObject;
import com.fennolio.bal.util.PackageUtil;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import java.util.HashMap;
import java.util.Map;

/** 微博授权结果：成功后取用户信息并保存三方用户 */
class WeiboAuthCallback implements ResultCallback, RequestListener {
	final RegisterActivity activity;

	WeiboAuthCallback(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		activity.weiboLogin.requestUserInfo(this);
	}

	@Override
	public void onFailure() {
		sendError("");
	}

	@Override
	public void onCancel() {
		sendError("");
	}

	@Override
	public void onComplete(String response) {
		XlwbUser user = JSONObject.parseObject(response, XlwbUser.class);
		Map<String, String> param = new HashMap<String, String>();
		param.put("nickname", user.getScreen_name());
		param.put("relevanceId", "sina" + user.getId());
		param.put("portrait", user.getAvatar_large());
		param.put("source", "");
		param.put("version", PackageUtil.getAppVersionName());
		param.put("channel", ChannelUtil.getChannel(activity));
		activity.saveThirdPartyUser(param, 5);
	}

	@Override
	public void onWeiboException(WeiboException exception) {
		sendError("" + exception.getMessage());
	}

	private void sendError(String text) {
		Message msg = activity.registerHandler.obtainMessage();
		msg.what = 10;
		msg.obj = text;
		activity.registerHandler.sendMessage(msg);
	}
}
