/*
 * Handles the QQ profile reply: it turns the nickname and avatar URL into a third-party login
 * request with code 7, and reports cancel, error, a reply flagged -1 or any parsing exception to
 * the controller's handler as what 10 with a message string.
 */
package cn.selmezo.android.modules.user.login;

import android.os.Message;

import cn.selmezo.android.modules.user.utils.ChannelUtil;

import com.fennolio.bal.util.PackageUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class QqUserInfoListener implements IUiListener {

	final QqLoginListener listener;

	QqUserInfoListener(QqLoginListener listener) {
		this.listener = listener;
	}


	@Override
	public void onCancel() {
		Message msg = listener.presenter.handler.obtainMessage();
		msg.what = 10;
		msg.obj = "";
		listener.presenter.handler.sendMessage(msg);
	}


	@Override
	public void onComplete(Object object) {
		// The QQ SDK hands the reply over as an Object; it is cast to org.json's JSONObject, whose
		// getters throw on missing keys, so absent fields end in the catch.
		JSONObject json = (JSONObject) object;
		try {
			int ret = json.getInt("");
			if (ret == -1) {
				Message msg = listener.presenter.handler.obtainMessage();
				msg.what = 10;
				msg.obj = json.getString("msg");
				listener.presenter.handler.sendMessage(msg);
			} else {
				String nickname = json.getString("nickname");
				String headUrl = json.getString("figureurl_qq_2");
				// relevanceId is "qq" plus a path segment cut from the avatar URL; a URL that does
				// not split into enough pieces throws here and is reported as what 10.
				String relevanceId = "qq"
						+ headUrl.split("")[1].split("/")[1];

				Map request = new HashMap<String, String>();
				request.put("nickname", nickname);
				request.put("relevanceId", relevanceId);
				request.put("portrait", headUrl);
				request.put("source", "qq");
				request.put("version", PackageUtil.getAppVersionName());
				request.put("channel", ChannelUtil.getChannel(listener.presenter.activity));

				listener.presenter.startThirdPartyLogin(request,7);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Message msg = listener.presenter.handler.obtainMessage();
			msg.what = 10;
			msg.obj = e.getMessage();
			listener.presenter.handler.sendMessage(msg);
		}
	}


	@Override
	public void onError(UiError error) {
		Message msg = listener.presenter.handler.obtainMessage();
		msg.what = 10;
		msg.obj = error.errorMessage;
		listener.presenter.handler.sendMessage(msg);
	}

}
