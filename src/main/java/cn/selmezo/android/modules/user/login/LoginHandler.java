/*
 * Turns login Messages into UI and stored-session changes on the handler's thread, choosing the
 * branch by what: 4 carries the phone-login response text, 7, 11 and 5 mark finished QQ, WeChat
 * and Weibo logins whose data is already stored, 10 reports a failure, 3 is ignored, and any other
 * code closes the loading dialog if it is showing. The phone-login branch parses the JSON, writes
 * the user's fields into AppPreferences and refreshes the cached avatar before notifying the
 * controller's callback.
 */
package cn.selmezo.android.modules.user.login;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.useraction.UserActionTracker;
import cn.selmezo.android.modules.user.utils.AvatarCache;
import cn.selmezo.android.modules.user.utils.ToastUtil;

import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

class LoginHandler extends Handler {

	final LoginController controller;

	LoginHandler(LoginController controller) {
		this.controller = controller;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 3:
			break;
		case 4:
			if (msg.obj != null) {
			
				controller.progressDialog.cancel();

				String msgStr = msg.obj.toString();
				Log.i("TAG", "login:" + msgStr);

				JSONObject objJson = null;
				try {
					objJson = JSONObject.parseObject(msgStr);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (objJson == null) {
					ToastUtil.show(controller.activity, "登录失败，请重试");
					break;
				}

				// Any respondcode other than "1", including a missing one, shows the server's
				// responddesc and stores nothing.
				if (!TextUtils.equals(objJson.getString("respondcode"), "1")) {
					ToastUtil.show(controller.activity,
							objJson.getString("responddesc"));
					break;
				}
				
				// The old avatar is dropped before the new user's fields are saved, so a previous
				// account's picture is not shown.
				AvatarCache.clear();
				
				AppPreferences.setLogin(true);
				AppPreferences.setPhoneNum(objJson.getString("phonenum"));
				AppPreferences.setLastConsultName(objJson.getString("phonenum"));
				AppPreferences.setNickname(objJson.getString("nickname"));
				AppPreferences.setSex(objJson.getString(""));
				AppPreferences.setPortrait(objJson.getString("portrait"));
				AppPreferences.setPreferences(objJson.getString("preferences"));
				String anonymity = objJson.getString("anonymity");
				String isHiddenBbsnote = objJson.getString("isHiddenBbsnote");
				String isHiddenShop = objJson.getString("isHiddenShop");
				String isHiddenConsult = objJson.getString("isHiddenConsult");
				String isBusiness = objJson.getString("isBussiness");
				String status=objJson.getString("status");
				String uuid=objJson.getString("uuid");
				String tongbaoSign=objJson.getString("tongbaoSign");
				
				AppPreferences.setOutUserId(objJson.getString("outUserId"));
				// Flags arrive as strings; only "1" maps to true, so a missing or other value
				// stores false.
				AppPreferences.setTongbaoSign("1".equals(tongbaoSign));
				
				AppPreferences.setLoginUuid(uuid);
				AppPreferences.setUpload("1".equals(status));
				AppPreferences.setBusiness("1".equals(isBusiness));
				AppPreferences.setMypost("1".equals(isHiddenBbsnote));
				AppPreferences.setMystore("1".equals(isHiddenShop));
				AppPreferences.setMyconsult("1".equals(isHiddenConsult));
				AppPreferences.setChecked("1".equals(anonymity));
				AppPreferences.setIntegral(objJson.getString("integral"));
				AppPreferences.setUserId(objJson.getString("userid"));
				
				// The disk-cached copy of the portrait URL is deleted first so loadImage downloads
				// it again instead of returning a stale file; AvatarLoadListener then saves the
				// bitmap. An empty URL clears the stored portrait instead.
				if(!TextUtils.isEmpty(objJson.getString("portrait"))){
					File avatar=ImageLoader.getInstance().getDiskCache().get(objJson.getString("portrait"));
					if(avatar!=null&&avatar.exists()){
						avatar.delete();
					}
					ImageLoader.getInstance().loadImage(objJson.getString("portrait"), 
							new AvatarLoadListener(this));
					
				}else{
					AppPreferences.setPortrait("");
				}
				
				// The callback runs before tracking and before the avatar finishes loading, since
				// loadImage is asynchronous.
				if (controller.callback != null) {
					controller.callback.onResult();
				}
			
					UserActionTracker.track(
							controller.activity.getApplicationContext(), "",
							objJson.getString("userid"));
			}
			break;
		// For social logins LoginRequestTask has already written the preferences on its worker
		// thread, so these branches only toast and notify the callback.
		case 7:

			ToastUtil.show(controller.activity, "");

			if (controller.callback != null) {
				controller.callback.onResult();
			}
			break;
		case 11:
			ToastUtil.show(controller.activity, "");

			if (controller.callback != null) {
				controller.callback.onResult();
			}
			break;
		case 5:
			if (controller.callback != null) {
				controller.callback.onResult();
			}
			break;
		case 10:
			controller.progressDialog.cancel();
			// A message from sendEmptyMessage(10) has no obj and only closes the dialog; a
			// non-Exception obj is shown as a toast, and an Exception is toasted only when its
			// message contains one of the three known phrases.
			if (msg.obj != null) {

				if (msg.obj instanceof Exception) {
					Exception ex = (Exception) msg.obj;
					if (ex.getMessage() != null) {
						if (ex.getMessage().contains("net is not Active")) {
							ToastUtil.show(controller.activity,
									"");
						} else if (ex.getMessage()
								.contains("connect time out")) {
							ToastUtil.show(controller.activity,
									"");
						} else if (ex.getMessage().contains("post error")) {
							ToastUtil.show(controller.activity,
									"");
						}
					}

				} else {
					ToastUtil.show(controller.activity, msg.obj.toString());
				}
			}
			break;
		default:
			if (controller.progressDialog.isShowing()) {
				controller.progressDialog.cancel();
			}
			break;
		}
	}
}
