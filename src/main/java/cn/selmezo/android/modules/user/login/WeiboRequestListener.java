/*
 * Maps the Weibo profile reply into a third-party login request with code 5, and reports Weibo SDK
 * exceptions to the controller's handler as what 10.
 */
package cn.selmezo.android.modules.user.login;

import android.os.Message;

import cn.selmezo.android.modules.user.XlwbUser;
import cn.selmezo.android.modules.user.utils.ChannelUtil;

import com.alibaba.fastjson.JSONObject;
import com.fennolio.bal.util.PackageUtil;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import java.util.HashMap;
import java.util.Map;

class WeiboRequestListener implements RequestListener {

	final WeiboLoginListener listener;

	WeiboRequestListener(WeiboLoginListener listener) {
		this.listener = listener;
	}

	
	@Override
	public void onComplete(String response) {
		
		// fastjson binds the reply onto XlwbUser; its screen name, id and large avatar become
		// nickname, relevanceId (prefixed "sina") and portrait.
		XlwbUser user = JSONObject.parseObject(response, XlwbUser.class);

		Map request = new HashMap<String, String>();
		request.put("nickname", user.getScreen_name());
		request.put("relevanceId", "sina" + user.getId());
		request.put("portrait", user.getAvatar_large());
		request.put("source", "");
		request.put("version", PackageUtil.getAppVersionName());
		request.put("channel", ChannelUtil.getChannel(listener.presenter.activity));
		listener.presenter.startThirdPartyLogin(request,5);

	}

	
	@Override
	public void onWeiboException(WeiboException exception) {

		Message msg = listener.presenter.handler.obtainMessage();
		msg.what = 10;
		// The string concatenation keeps obj a non-null String even when getMessage returns null,
		// so the handler still shows a toast.
		msg.obj = "" + exception.getMessage();
		listener.presenter.handler.sendMessage(msg);

	}

}
