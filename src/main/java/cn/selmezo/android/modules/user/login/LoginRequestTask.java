/*
 * Runs on a worker thread to post a social-login request to the server and, on success, copies the
 * returned user's fields into AppPreferences before notifying the controller's handler. Success is
 * sent with what set to the caller's request code and obj the parsed response; an empty reply, a
 * respondcode other than "1", or any exception is sent as what 10.
 */
package cn.selmezo.android.modules.user.login;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.selmezo.android.common.session.AppPreferences;

import com.alibaba.fastjson.JSONObject;
import com.fennolio.bal.util.HttpUtil;

import java.util.Map;

class LoginRequestTask implements Runnable {

	final LoginController presenter;
	private final Map params;
	private final int requestCode;

	LoginRequestTask(LoginController presenter, Map params,
			int requestCode) {
		this.presenter = presenter;
		this.params = params;
		this.requestCode = requestCode;
	}

	@Override
	public void run() {

		try {

			String response = HttpUtil.post("http://api.example/app_api/api/v1/my/saveThirdPartyLogin", params);

			if (!TextUtils.isEmpty(response)) {
				Log.i("TAG", "login:" + response);
				JSONObject json = JSONObject.parseObject(response);
				// A missing respondcode makes this call throw, which lands in the catch and is
				// reported as what 10.
				if (json.getString("respondcode").equals("1")) {

					// status is read from the top-level response, while every other user field
					// comes from the nested user object.
					String status=json.getString("status");
					JSONObject responseData = json.getJSONObject("user");

					String userId = "" + responseData.getInteger("");
					String nickname = responseData.getString("nickname");
					String avatar = responseData.getString("portrait");
					String relevanceId = responseData.getString("relevanceId");
					String preference = responseData.getString("preferences");
					String phonenum=  responseData.getString("phonenum");
					String gender = responseData.getString("");
					String anonymity = responseData.getString("anonymity");
					String uuid = responseData.getString("uuid");
					String isBusiness = responseData.getString("isBussiness");
					String isHiddenBbsnote = responseData.getString("isHiddenBbsnote");
					String isHiddenShop = responseData.getString("isHiddenShop");
					String isHiddenConsult = responseData.getString("isHiddenConsult");
					
					String tongbaoSign=responseData.getString("tongbaoSign");
					
					AppPreferences.setOutUserId(responseData.getString("outUserId"));
					
					AppPreferences.setTongbaoSign("1".equals(tongbaoSign));
					
					AppPreferences.setUpload("1".equals(status));
					AppPreferences.setBusiness("1".equals(isBusiness));
					AppPreferences.setLoginUuid(uuid);
					AppPreferences.setChecked("1".equals(anonymity));
					AppPreferences.setMypost("1".equals(isHiddenBbsnote));
					AppPreferences.setMystore("1".equals(isHiddenShop));
					AppPreferences.setMyconsult("1".equals(isHiddenConsult));
					AppPreferences.setPhoneNum(phonenum);
					AppPreferences.setLastConsultName("");
					AppPreferences.setPortrait(avatar);
					AppPreferences.setNickname(nickname);
					// The provider's relevanceId is kept under a separate key per provider: 7 for
					// QQ, 11 for WeChat, 5 for Weibo; any other code stores none.
					if (requestCode == 7) {
						AppPreferences.setQqUserUid(relevanceId);
					} else if(requestCode == 11){
						AppPreferences.setWxUserUid(relevanceId);
					} else if(requestCode == 5){
						AppPreferences.setXlwbUserUid(relevanceId);
					}

					AppPreferences.setPreferences(preference);
					AppPreferences.setSex(gender);
					AppPreferences.setUserId(userId);
					// Preferences are written before the message is sent, so the handler's 7, 11
					// and 5 branches find them in place.
					Message msg = presenter.handler.obtainMessage();
					msg.what = requestCode;
					msg.obj = json;
					presenter.handler.sendMessage(msg);
					return;
				}

			}

			// Reached when the reply is empty or respondcode is not "1"; the handler shows the obj
			// as a toast.
			Message msg = presenter.handler.obtainMessage();
			msg.what = 10;
			msg.obj = "";
			presenter.handler.sendMessage(msg);

		} catch (Exception e) {
			e.printStackTrace();
			Message msg = presenter.handler.obtainMessage();
			msg.what = 10;
			// obj is the exception's message string, not the exception itself, so the handler's
			// Exception branch does not apply here.
			msg.obj = e.getMessage();
			presenter.handler.sendMessage(msg);
		}
	}
}
