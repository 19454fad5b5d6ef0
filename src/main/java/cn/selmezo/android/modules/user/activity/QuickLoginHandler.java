/*
 * Main-thread dispatcher for the phone quick-login screen: background tasks post messages, and
 * handleMessage turns each what code into UI changes and session updates. Code 1 drives the
 * auth-code button countdown from CountdownTask. Code 6 is the reply to the quick-login request.
 * Code 4 is a login reply whose user fields are written to AppPreferences. Code 10 reports
 * failures. Codes 5, 7 and 11 close the screen; they are the login types that
 * SaveThirdPartyLoginTask sends back as the message code after it has already stored the session.
 */
package cn.selmezo.android.modules.user.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.selmezo.android.R;
import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.user.utils.AvatarCache;
import cn.selmezo.android.modules.user.utils.ToastUtil;
import cn.selmezo.android.modules.useraction.UserActionTracker;

import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/** 登录控制中心 */
class QuickLoginHandler extends Handler {

	final PhoneQuickLoginActivity activity;

	QuickLoginHandler(PhoneQuickLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// arg1 holds the seconds left; 0 ends the countdown and makes the button clickable
			// again, while any other value shows the number and blocks clicks.
			if (msg.arg1 == 0) {
				this.activity.getAuthCodeButton.setText("");
				this.activity.getAuthCodeButton.setClickable(true);
			}else {
				this.activity.getAuthCodeButton.setText(msg.arg1 + "");
				this.activity.getAuthCodeButton.setClickable(false);
			}
			break;
		case 4:
			// A null payload is ignored and leaves the progress dialog open.
			if (msg.obj != null) {
				this.activity.dialog.cancel();
				String json = msg.obj.toString();
				JSONObject response = null;
				try {
					response = JSONObject.parseObject(json);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// JSON that cannot be parsed leaves response null and shows the login-failed
				// toast.
				if (response == null) {
					ToastUtil.show(this.activity, "登录失败，请重试");
					break;
				}
				// A respondcode of "1" means success; any other code shows the server's
				// responddesc instead.
				if (TextUtils.equals(response.getString("respondcode"), "1")) {
					AppPreferences.setLogin(true);
					AppPreferences.setAuthcode(this.activity.authCode);
					// AvatarCache is cleared before the new portrait is loaded into it further
					// down.
					AvatarCache.clear();
					String status = response.getString("status");
					JSONObject userjson = response.getJSONObject("user");
					String userid = userjson.getInteger("") + "";
					String nickname = userjson.getString("nickname");// 昵称
					String portrait = userjson.getString("portrait");// 头像
					String preferences = userjson.getString("preferences");// 个人偏好
					String phonenum = userjson.getString("phonenum");// 手机号
					String sex = userjson.getString("");

					String anonymity = userjson.getString("anonymity");// 是否允许匿名
					String uuid = userjson.getString("uuid");
					String isBussiness = userjson.getString("isBussiness");// 是否是商家用户
					String isHiddenBbsnote = userjson.getString("isHiddenBbsnote");// 是否隐藏问答大家
					String isHiddenShop = userjson.getString("isHiddenShop");// 是否隐藏个人信息中的我是卖家
					String isHiddenConsult = userjson.getString("isHiddenConsult");// 是否隐藏个人信息中的资讯
					String tongbaoSign = userjson.getString("tongbaoSign");
					String outUserId = userjson.getString("outUserId");
					// Flag fields arrive as strings, and each boolean setting is true only for the
					// exact value "1", so null or "0" both give false.
					AppPreferences.setOutUserId(outUserId);
					AppPreferences.setTongbaoSign("1".equals(tongbaoSign));
					AppPreferences.setUpload("1".equals(status));
					AppPreferences.setBusiness("1".equals(isBussiness));
					AppPreferences.setLoginUuid(uuid);
					AppPreferences.setChecked("1".equals(anonymity));
					AppPreferences.setMypost("1".equals(isHiddenBbsnote));
					AppPreferences.setMystore("1".equals(isHiddenShop));
					AppPreferences.setMyconsult("1".equals(isHiddenConsult));
					AppPreferences.setPhoneNum(phonenum);
					AppPreferences.setLastConsultName("");
					AppPreferences.setPortrait(portrait);
					AppPreferences.setNickname(nickname);
					AppPreferences.setPreferences(preferences);
					AppPreferences.setSex(sex);
					AppPreferences.setUserId(userid);
					AppPreferences.setPhoneQuicklogin("phonequick");
					// With a portrait URL, its disk-cache file is deleted first so loadImage
					// cannot reuse an old file from disk, and AvatarLoadListener stores the
					// result. Without a URL, the stored portrait is reset.
					if (!TextUtils.isEmpty(portrait)) {
						File file = ImageLoader.getInstance().getDiskCache().get(portrait);
						if (file != null && file.exists()) {
							file.delete();
						}
						ImageLoader.getInstance().loadImage(portrait,new AvatarLoadListener(this));
					} else {
						AppPreferences.setPortrait("");
					}
					// The login is recorded with the user id before the screen closes.
					UserActionTracker.record(this.activity.getApplicationContext(), "", userid);
					this.activity.finish();
					this.activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				} else {
					ToastUtil.show(this.activity, response.getString("responddesc"));
				}
			}
			break;
		case 6:
			if (msg.obj != null) {
				String json = msg.obj.toString();
				if (json != null && !"".equals(json)) {
					try {
						// Only a non-success reply acts here. It shows responddesc, clears
						// isLoggingIn so that CountdownTask stops, and resets the button; a
						// success reply changes nothing.
						if (!"1".equals(JSONObject.parseObject(json).getString("respondcode"))) {
							String msgs = JSONObject.parseObject(json).getString("responddesc");
							ToastUtil.show(this.activity, msgs);
							this.activity.isLoggingIn = false;
							this.activity.getAuthCodeButton.setText("");
							this.activity.getAuthCodeButton.setClickable(true);
						}
					} catch (Exception e) {
						// A reply that cannot be parsed shows a toast but keeps the countdown
						// running.
						e.printStackTrace();
						ToastUtil.show(this.activity, "");
					}
				} else {
					ToastUtil.show(this.activity, "");
				}
			}
			break;
		// Code 5 is also a login type that SaveThirdPartyLoginTask sends back.
		case 5://直接finish
			this.activity.finish();
			this.activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			break;
		// Third-party login types 7 and 11: SaveThirdPartyLoginTask has already stored the
		// session, so this case only shows a toast and closes the screen.
		case 7:
        	ToastUtil.show(this.activity, "");
        	this.activity.finish();
			this.activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        	break;
        case 11:
        	ToastUtil.show(this.activity, "");
        	this.activity.finish();
			this.activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        	break;
		case 10:
			// The dialog is cancelled first, so every failure path closes it.
			this.activity.dialog.cancel();
			// Exception messages are matched by substring to choose a toast, and each match
			// returns early. SaveThirdPartyLoginTask sends strings rather than exceptions, so its
			// failures land in the else branch. An exception with a null message shows nothing.
			if (msg.obj != null&&msg.obj instanceof Exception) {
				Exception e1=(Exception) msg.obj;
				if (e1.getMessage()!=null) {
					if (e1.getMessage().contains("net is not Active")) {
						ToastUtil.show(this.activity, "");
						return;
					}
					if (e1.getMessage().contains("connect time out")) {
						ToastUtil.show(this.activity, "");
						return;
					}
					if (e1.getMessage().contains("post error")) {
						ToastUtil.show(this.activity, "");
						return;
					}
					ToastUtil.show(this.activity, "");
				}
			}else {
				ToastUtil.show(this.activity, "");
			}
			break;

		default:
			// Any other code only closes the dialog, and only if it is showing.
			if (this.activity.dialog.isShowing()) {
				this.activity.dialog.cancel();
			}
			break;
		}
	}

}
