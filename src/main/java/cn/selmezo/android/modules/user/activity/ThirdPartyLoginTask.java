/*
 * Runs on a background thread, saves a third-party login with the server and copies the returned
 * user profile into app preferences. On success it sends the register handler a message whose code
 * is the login type itself, which that handler treats as a request to leave for the login screen.
 * An empty response, a response code other than "1" or any exception becomes a code 10 message
 * whose payload is text, which the handler shows as a toast.
 */
package cn.selmezo.android.modules.user.activity;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.selmezo.android.common.session.AppPreferences;

import com.alibaba.fastjson.JSONObject;
import com.fennolio.bal.util.HttpUtil;

import java.util.Map;

class ThirdPartyLoginTask implements Runnable {
	final RegisterActivity	activity;
	private final Map	params;
	private final int	loginType;

	ThirdPartyLoginTask(RegisterActivity activity, Map params, int loginType) {
		this.activity = activity;
		this.params = params;
		this.loginType = loginType;
	}

	@Override
	public void run() {
		try {
			String jsonString = HttpUtil.post(
					"http://api.service.example/app_api/api/v1/my/saveThirdPartyLogin",
					this.params);
			if (!TextUtils.isEmpty(jsonString)) {
				Log.i("TAG", "register:");
				JSONObject jsonObject = JSONObject.parseObject(jsonString);
				if (jsonObject.getString("respondcode").equals("1")) {
					String userStatus = jsonObject.getString("status");
					JSONObject u = jsonObject.getJSONObject("user");
					// The numeric id is turned into a string for preferences, e.g. 42 becomes
					// "42".
					String uId = u.getInteger("id") + "";
					String nicknameString = u.getString("nickname");
					String portraitString = u.getString("portrait");
					String relevanceId = u.getString("relevanceId");
					String preferences = u.getString("preferences");
					String phoneNum_Str = u.getString("phonenum");
					String sex = u.getString("sex");
					String anonymity = u.getString("anonymity");
					String uuid = u.getString("uuid");
					String isBussiness = u.getString("isBussiness");
					String isHiddenBbsnote = u.getString("isHiddenBbsnote");
					String isHiddenShop = u.getString("isHiddenShop");
					String isHiddenConsult = u.getString("isHiddenConsult");
					String tongbaoSign = u.getString("tongbaoSign");
					String outuserid = u.getString("outUserId");
					AppPreferences.setOutUserId(outuserid);
					// Server flags arrive as strings, and only an exact "1" counts as true;
					// anything else, including a missing field, is stored as false.
					AppPreferences.setTongbaoSign("1".equals(tongbaoSign));
					AppPreferences.setUpload("1".equals(userStatus));
					AppPreferences.setBusiness("1".equals(isBussiness));
					AppPreferences.setLoginUuid(uuid);
					AppPreferences.setChecked("1".equals(anonymity));
					AppPreferences.setMypost("1".equals(isHiddenBbsnote));
					AppPreferences.setMystore("1".equals(isHiddenShop));
					AppPreferences.setMyconsult("1".equals(isHiddenConsult));
					
					AppPreferences.setPhoneNum(phoneNum_Str);
					// The last consult name is cleared so that no value from an earlier account
					// remains.
					AppPreferences.setLastConsultName("");
					AppPreferences.setPortrait(portraitString);
					AppPreferences.setNickname(nicknameString);
					Log.i("TAG", "reg:");
					// the third-party account id is stored per login type
					if (this.loginType == 7) {
						AppPreferences.setQqUserUid(relevanceId);
					} else if (this.loginType == 11) {
						AppPreferences.setWxUserUid(relevanceId);
					} else if (this.loginType == 5) {
						Log.i("TAG", "xlwb:");
						AppPreferences.setXlwbUserUid(relevanceId);
					}

					AppPreferences.setPreferences(preferences);
					AppPreferences.setSex(sex);
					AppPreferences.setUserId(uId);

					Message msg = activity.registerHandler.obtainMessage();
					// The login type doubles as the message code, so types 5, 7 and 11 must match
					// cases in the register handler.
					msg.what = this.loginType;
					msg.obj = jsonObject;
					activity.registerHandler.sendMessage(msg);
					// Returning here skips the failure message below.
					return;
				}
			}
			Message msg = activity.registerHandler.obtainMessage();
			msg.what = 10;
			msg.obj = "上传失败";
			activity.registerHandler.sendMessage(msg);

		} catch (Exception e) {
			e.printStackTrace();
			Message msg = activity.registerHandler.obtainMessage();
			msg.what = 10;
			// The message may be null, in which case the handler only cancels its dialog and shows
			// no toast.
			msg.obj = e.getMessage();
			activity.registerHandler.sendMessage(msg);
		}
	}
}
