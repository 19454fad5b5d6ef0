/*
 * Background task that submits a third-party login, stores the returned user profile in
 * AppPreferences, then notifies the activity's handler. On success, the message code is the login
 * type itself, so the handler's case for that type runs. An empty reply, a non-success code or any
 * exception sends what 10 instead. Session fields are written here on the worker thread, before
 * the handler receives the message.
 */
package cn.selmezo.android.modules.user.activity;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.selmezo.android.common.session.AppPreferences;

import com.alibaba.fastjson.JSONObject;
import com.fennolio.bal.util.HttpUtil;

import java.util.Map;

class SaveThirdPartyLoginTask implements Runnable {

	private final Map params;
	/**
	 * Selects the slot that receives relevanceId and is sent back as the message code; 5, 7 and 11
	 * are the values given a slot.
	 */
	private final int loginType;
	final PhoneQuickLoginActivity activity;

	SaveThirdPartyLoginTask(PhoneQuickLoginActivity activity, Map params, int loginType) {
		super();
		this.activity = activity;
		this.params = params;
		this.loginType = loginType;
	}

	@Override
	public void run() {
		try {
			String res = HttpUtil.post("http://api.shop.example/shop_api/api/v1/my/saveThirdPartyLogin",params);
			// An empty reply skips parsing and falls through to the what 10 message below.
			if(!TextUtils.isEmpty(res)){
				Log.i("TAG","login:"+res);
				JSONObject resjson = JSONObject.parseObject(res);
				// A missing respondcode makes equals throw, and the catch then reports what 10
				// with the exception message.
				if(resjson.getString("respondcode").equals("1")){
					String status = resjson.getString("status");
					JSONObject userjson = resjson.getJSONObject("user");
					String userid = userjson.getInteger("")+"";
					String nickname = userjson.getString("nickname");//昵称
					String portrait = userjson.getString("portrait");//头像
					String relevanceId = userjson.getString("relevanceId");//关联第三方id
					String preferences = userjson.getString("preferences");//个人偏好
					String phonenum = userjson.getString("phonenum");//手机号
					String sex = userjson.getString("");
					String anonymity = userjson.getString("anonymity");//是否匿名
					String uuid = userjson.getString("uuid");
					String isBussiness = userjson.getString("isBussiness");//是否是商家用户
					String isHiddenBbsnote = userjson.getString("isHiddenBbsnote");//是否隐藏问答大家
					String isHiddenShop = userjson.getString("isHiddenShop");//是否隐藏个人信息中的我是卖家
					String isHiddenConsult = userjson.getString("isHiddenConsult");//是否隐藏个人信息中的资讯
					String tongbaoSign = userjson.getString("tongbaoSign");
					String outUserId = userjson.getString("outUserId");
					AppPreferences.setOutUserId(outUserId);
					// Each boolean setting is true only when its field is exactly "1".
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
					// the third-party id is kept in the slot of the login type
					if(loginType == 7){
						AppPreferences.setQqUserUid(relevanceId);
					}else if(loginType == 11){
						AppPreferences.setWxUserUid(relevanceId);
					}else if(loginType == 5){
						AppPreferences.setXlwbUserUid(relevanceId);
					}
					AppPreferences.setPreferences(preferences);
					AppPreferences.setSex(sex);
					AppPreferences.setUserId(userid);

					// obj carries the parsed reply, and the return skips the failure message
					// below.
					Message message = activity.handler.obtainMessage();
					message.what = loginType;
					message.obj = resjson;
					activity.handler.sendMessage(message);
					return;
				}
			}
			// Reached for an empty reply or a respondcode other than "1"; the empty-string obj
			// sends QuickLoginHandler to its generic toast branch.
			Message message = activity.handler.obtainMessage();
			message.what = 10;
			message.obj = "";
			activity.handler.sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
			Message message = activity.handler.obtainMessage();
			message.what = 10;
			// obj is a String here, not the exception, so QuickLoginHandler's substring checks on
			// exceptions do not apply to it.
			message.obj = e.getMessage();
			activity.handler.sendMessage(message);
		}
	}

}
