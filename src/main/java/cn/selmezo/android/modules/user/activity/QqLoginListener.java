package cn.selmezo.android.modules.user.activity;

import android.os.Message;

import cn.selmezo.android.modules.user.utils.ChannelUtil;
import cn.selmezo.android.modules.user.widget.helper.LoginCallback;

import com.fennolio.bal.util.PackageUtil;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** QQ登录结果：成功后取用户信息并保存三方用户 */
class QqLoginListener implements LoginCallback, IUiListener {
	final RegisterActivity activity;

	QqLoginListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoginSuccess(QQToken token) {
		activity.qqLogin.requestUserInfo(this);
	}

	@Override
	public void onLoginFailed() {
		activity.registerHandler.sendEmptyMessage(10);
	}

	@Override
	public void onComplete(Object response) {
		JSONObject json = (JSONObject) response;
		try {
			if (json.getInt("ret") == -1) {
				sendError(json.getString("msg"));
				return;
			}
			String headUrl = json.getString("figureurl_qq_2");
			// 头像地址形如 http://q.qlogo.cn/qqapp/{appid}/{openid}/100
			Map<String, String> params = new HashMap<String, String>();
			params.put("nickname", json.getString("nickname"));
			params.put("relevanceId", "qq" + headUrl.split("/")[5]);
			params.put("portrait", headUrl);
			params.put("source", "qq");
			params.put("version", PackageUtil.getAppVersionName());
			params.put("channel", ChannelUtil.getChannel(activity));
			activity.saveThirdPartyUser(params, 7);
		} catch (Exception e) {
			e.printStackTrace();
			sendError(e.getMessage());
		}
	}

	@Override
	public void onError(UiError error) {
		sendError(error.errorMessage);
	}

	@Override
	public void onCancel() {
		sendError("");
	}

	private void sendError(String text) {
		Message msg = activity.registerHandler.obtainMessage();
		msg.what = 10;
		msg.obj = text;
		activity.registerHandler.sendMessage(msg);
	}
}
