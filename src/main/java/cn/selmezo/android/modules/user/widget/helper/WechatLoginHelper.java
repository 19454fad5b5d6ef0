package cn.selmezo.android.modules.user.widget.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登录和分享。登录请求发给微信客户端，发送不成功(没有可用的微信)时按取消回调
 */
public class WechatLoginHelper {
	// 微信开放平台的 AppID
	static final String APP_ID = "";
	private static WechatLoginHelper instance;

	IWXAPI api;
	QuickLoginCallback loginCallback;

	public static synchronized WechatLoginHelper getInstance() {
		if (instance == null) {
			instance = new WechatLoginHelper();
		}
		return instance;
	}

	static IWXAPI createApi(Context context) {
		IWXAPI wxApi = WXAPIFactory.createWXAPI(context, APP_ID, true);
		wxApi.registerApp(APP_ID);
		return wxApi;
	}

	public void init(Activity activity) {
		this.api = createApi(activity);
	}

	public void setLoginCallback(QuickLoginCallback callback) {
		this.loginCallback = callback;
	}

	public void login() {
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = String.valueOf(System.currentTimeMillis());
		if (!api.sendReq(req)) {
			loginCallback.onThirdPartyCancel();
		}
	}

	/**
	 * 分享网页到微信好友，timeline 为 true 时分享到朋友圈
	 */
	public static void share(Activity activity, boolean timeline, String url,
			String title, String summary, Bitmap thumb) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage message = new WXMediaMessage(webpage);
		message.title = title;
		message.description = summary;
		if (thumb != null) {
			// 微信要求缩略图不超过32K
			message.setThumbImage(Bitmap.createScaledBitmap(thumb, 100, 100, true));
		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = "webpage" + System.currentTimeMillis();
		req.message = message;
		req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline
				: SendMessageToWX.Req.WXSceneSession;
		createApi(activity).sendReq(req);
	}
}
