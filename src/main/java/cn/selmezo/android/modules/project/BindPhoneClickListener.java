/*
 * Validates the number typed on the phone-binding screen and, while a mobile-data or Wi-Fi link is
 * active, starts an SMS-code request: it disables the verify button, sets the activity's verifying
 * flag and starts two threads, one running a countdown and one sending the number with the stored
 * user id.
 */
package cn.selmezo.android.modules.project;

import android.text.TextUtils;
import android.view.View;

import com.fennolio.bal.util.ConnectivityUtil;

import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.user.utils.ToastUtil;

import java.util.HashMap;

/** 点击获取短信验证码 */
class BindPhoneClickListener implements View.OnClickListener {
	final BindPhoneActivity activity;
	BindPhoneClickListener(BindPhoneActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.phoneNumber = activity.telephoneEdit.getText().toString();

		if(TextUtils.isEmpty(activity.phoneNumber)){
			ToastUtil.show(activity, "请填写手机号");
		}else if(!TextUtils.isDigitsOnly(activity.phoneNumber) || activity.phoneNumber.length()!=11 || !(activity.phoneNumber.startsWith("13") || activity.phoneNumber.startsWith("15") || activity.phoneNumber.startsWith("17") || activity.phoneNumber.startsWith("18"))){
			// Reached for a number with a non-digit, a length other than 11, or a prefix other
			// than 13, 15, 17 or 18; 14012345678 fails only on its prefix.
			ToastUtil.show(activity, "请填写正确的手机号");
		}else{
			if (ConnectivityUtil.isEdgeActive()
					|| ConnectivityUtil.isWiFiActive()) {
				HashMap<String, String> params = new HashMap<String, String>();
				
				params.put("phonenum", activity.phoneNumber);
				params.put("userid", AppPreferences.getUserId());
				
				activity.verifyButton.setClickable(false);
				activity.verifying = true;
				
				new Thread(new CountdownRunnable(this)).start();
				new Thread(new PhoneAuthTask(this, params)).start();
				
			} else {
				ToastUtil.show(activity, "");
			}
		}
	}

}
