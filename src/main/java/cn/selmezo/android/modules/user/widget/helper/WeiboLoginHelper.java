package cn.selmezo.android.modules.user.widget.helper;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.UsersAPI;

/**
 * 新浪微博登录、用户信息和分享
 */
public class WeiboLoginHelper {
	// 新浪微博应用的 AppKey、授权回调页和授权范围
	static final String APP_KEY = "";
	static final String REDIRECT_URL = "";
	static final String SCOPE = "";
	// 分享用的接口，由 ShareActivity 创建
	private static IWeiboShareAPI shareApi;

	private Activity activity;
	private SsoHandler ssoHandler;
	Oauth2AccessToken accessToken;
	ResultCallback authListener;

	public WeiboLoginHelper(Activity activity) {
		this.activity = activity;
	}

	public WeiboLoginHelper(Activity activity, IWeiboShareAPI api) {
		this(activity);
		shareApi = api;
		shareApi.registerApp();
	}

	public void setAuthListener(ResultCallback listener) {
		this.authListener = listener;
	}

	public void login() {
		ssoHandler = new SsoHandler(activity, new AuthInfo(activity, APP_KEY,
				REDIRECT_URL, SCOPE));
		ssoHandler.authorize(new WeiboAuthResultListener(this));
	}

	/**
	 * 登录页面的 onActivityResult 须转给这里，授权结果才会回到监听器
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	/**
	 * 取已登录用户的资料(users/show)，须在登录成功之后调用
	 */
	public void requestUserInfo(RequestListener listener) {
		new UsersAPI(activity, APP_KEY, accessToken).show(
				Long.parseLong(accessToken.getUid()), listener);
	}

	/**
	 * 分享文字、链接和图片到微博
	 */
	public static void share(Activity activity, String text, String url, byte[] image) {
		WeiboMultiMessage message = new WeiboMultiMessage();
		message.textObject = new TextObject();
		message.textObject.text = text + url;
		if (image != null) {
			message.imageObject = new ImageObject();
			message.imageObject.imageData = image;
		}
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = message;
		shareApi.sendRequest(activity, request);
	}
}
