/*
 * Wraps one Tencent SDK instance for QQ login, user info lookups and sharing to QQ and Qzone. A
 * login result takes this path: the host activity forwards onActivityResult here, then
 * Tencent.handleResultData, then QqLoginListener, then the LoginCallback. So setLoginCallback must
 * be called, and onActivityResult forwarded, for a result to arrive. Share results go to a single
 * QqShareListener that shows toasts. tencent, activity and loginCallback are package-visible for
 * these listeners.
 */
package cn.selmezo.android.modules.user.widget.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.selmezo.android.modules.user.utils.ToastUtil;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

public class QqShareHelper {
	Tencent tencent;
	Activity activity;
	LoginCallback loginCallback;

	// 为 true 时 login() 先注销再重新登录
	private boolean needsRelogin;

	private QqLoginListener loginListener;
	private IUiListener uiListener = new QqShareListener(this);

	public QqShareHelper(Activity activity) {
		this.activity = activity;
		// A new object's tencent field starts as null, so this block runs on every construction.
		if (this.tencent == null) {
			// The listener is made here and reused for every login and result hand-off.
			this.loginListener = new QqLoginListener(this);
			this.tencent = Tencent.createInstance("",
					QqShareHelper.this.activity);
		}
	}

	/**
	 * Every path ends in tencent.login with loginListener and the "all" scope. A valid session is
	 * logged out first, so the user always authorizes again; needsRelogin only decides whether it
	 * is reset.
	 */
	public void login() {
		if (!tencent.isSessionValid()) {
			tencent.login(activity, "all", loginListener);
			needsRelogin = false;
		} else {
			if (needsRelogin) {
				tencent.logout(activity);
				tencent.login(activity, "all", loginListener);
				needsRelogin = false;
			} else {
				tencent.logout(activity);
				tencent.login(activity, "all", loginListener);
			}
		}

	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 10100 with result 10101 passes data to the SDK with loginListener; request
		// 10102 with result 10101 only shows a toast, and other codes are ignored.
		if (requestCode == 10100) {
			if (resultCode == 10101) {
				Tencent.handleResultData(data, loginListener);
			}
		} 
		else if(requestCode==10102){
			if(resultCode == 10101){
				ToastUtil.show(activity, "");
			}
		}
	}

	public void setLoginCallback(LoginCallback callback) {
		this.loginCallback = callback;
	}

	/**
	 * Uses the token that tencent holds when called, so it relies on the session from a previous
	 * login.
	 */
	public void requestUserInfo(IUiListener requestListener) {
		UserInfo info = new UserInfo(activity, tencent.getQQToken());
		info.getUserInfo(requestListener);

	}

	public void shareToQq(String title, String summary, String targetUrl,
			String imageUrl, String appName) {
		// A default-type QQ share; its result is reported to uiListener.
		final Bundle params = new Bundle();
		params.putInt(com.tencent.connect.share.QQShare.SHARE_TO_QQ_KEY_TYPE,
				com.tencent.connect.share.QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
		params.putString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_TITLE,
				title);
		params.putString(
				com.tencent.connect.share.QQShare.SHARE_TO_QQ_SUMMARY, summary);
		params.putString(
				com.tencent.connect.share.QQShare.SHARE_TO_QQ_TARGET_URL,
				targetUrl);
			 params.putString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_IMAGE_URL,
			 imageUrl);
			 params.putString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_APP_NAME,
			 appName);
			 tencent.shareToQQ(activity, params, uiListener);
	}
	
	// 分享图片文字到qq空间
			public void shareImagesToQzone(String title, String summary,
					String targetUrl, ArrayList<String> imageUrl) {
				// Uses the QQShare keys, but puts a list of image URLs under the image key; the
				// result goes to the same uiListener.
				final Bundle params = new Bundle();
				params.putInt(com.tencent.connect.share.QQShare.SHARE_TO_QQ_KEY_TYPE,
						com.tencent.connect.share.QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
				params.putString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_TITLE,
						title);
				params.putString(
						com.tencent.connect.share.QQShare.SHARE_TO_QQ_SUMMARY, summary);
				params.putString(
						com.tencent.connect.share.QQShare.SHARE_TO_QQ_TARGET_URL,
						targetUrl);
				params.putStringArrayList(
						com.tencent.connect.share.QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);	
			  	tencent.shareToQzone(activity, params, uiListener);
			}
			
	public void logout(){
		// Does nothing when no session is valid, so it may be called before any login.
		if(tencent!=null&&tencent.isSessionValid()){
			tencent.logout(activity);
		}
	}
}
