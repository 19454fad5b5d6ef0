package cn.selmezo.android.modules.user.activity;

import android.os.Handler;
import android.os.Message;

import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.user.utils.ToastUtil;

import com.alibaba.fastjson.JSONObject;

/**
 * 2: the server's answer (respondcode "1": the password is set, the phone stored, the screen
 * closes); 3: the request failed.
 */
class PhoneQuickPassWordSetResultHandler extends Handler {

	final PhoneQuickPassWordSetActivity activity;

	PhoneQuickPassWordSetResultHandler(PhoneQuickPassWordSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loadingDialog.cancel();
		switch (msg.what) {
		case 2:
			try {
				JSONObject answer = JSONObject.parseObject(String.valueOf(msg.obj));
				if ("1".equals(answer.getString("respondcode"))) {
					ToastUtil.show(activity.getApplicationContext(), answer.getString("responddesc"));
					AppPreferences.setPhoneNum(activity.phoneNumber);
					activity.finish();
				} else {
					ToastUtil.showError(activity.getApplicationContext(), "设置密码过程中出错，请重试");
				}
			} catch (Exception e) {
				e.printStackTrace();
				ToastUtil.showError(activity.getApplicationContext(), "设置密码过程中出错，请重试");
			}
			break;
		case 3:
			ToastUtil.showError(activity.getApplicationContext(), String.valueOf(msg.obj));
			break;
		}
	}
}
