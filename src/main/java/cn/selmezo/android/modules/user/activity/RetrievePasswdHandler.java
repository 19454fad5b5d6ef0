/*
 * Main-thread handler for the retrieve-password screen, fed by the send-code countdown and by the
 * send-code and verify background tasks. Code 3 drives the countdown label, 4 handles the
 * temporary-password response, 5 shows errors and 7 handles code verification. Case 4 stores the
 * returned password on the activity and case 7 later passes it on as the old password, so a
 * successful send must come before verification for that value to be set.
 */
package cn.selmezo.android.modules.user.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.user.utils.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

class RetrievePasswdHandler extends Handler {
	final RetrievePasswdActivity	activity;

	RetrievePasswdHandler(RetrievePasswdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Codes 1 and 2 show and hide the loading dialog; the checks keep a repeated code from
			// showing or cancelling it twice.
			if (!activity.loadingDialog.isShowing()) {
				activity.loadingDialog.show();
			}

			break;
		case 2:
			if (activity.loadingDialog.isShowing()) {
				activity.loadingDialog.cancel();
			}
			break;
		case 3:
			int time = msg.arg1;
			// arg1 -1 ends the countdown and reactivates the button. Any other value is the
			// seconds left and is also written back into the button tag, which SendCodeTimerTask
			// reads on its next tick.
			if (time == -1) {
				activity.tempPwdButton.setClickable(true);
				activity.tempPwdButton.setText("获取验证码");
			} else {
				activity.tempPwdButton.setText("请" + time + "秒后再试");
				activity.tempPwdButton.setTag(time + "");
				activity.tempPwdButton.setClickable(false);
			}
			break;
		case 4:
			// An empty or missing response gives a failure toast without parsing.
			String jsonString = msg.obj == null ? "" : msg.obj.toString();
			if (TextUtils.isEmpty(jsonString)) {
				ToastUtil.showToast(activity.getApplicationContext(), "获取验证码失败");
			} else {
				JSONObject jsonObject = JSONObject.parseObject(jsonString);
				if (jsonObject.getString("respondcode").equals("1")) {
					JSONObject u = JSON
							.parseObject(jsonObject.getString("user"));
					// A successful response with no user object means the number is unknown: an
					// alert is shown, and the countdown is stopped by posting a code 3 reset to
					// this handler and cancelling the timer.
					if (u == null) {
						AlertDialog.Builder builder = new AlertDialog.Builder(
								activity).setMessage(
								"用户不存在").setCancelable(false);
						AlertDialog alert = builder.create();
						alert.setCanceledOnTouchOutside(true);
						alert.show();

						msg = activity.retrieveHandler.obtainMessage();
						msg.what = 3;
						msg.arg1 = -1;
						activity.retrieveHandler.sendMessage(msg);
						activity.countdownTimer.cancel();
					} else {
						// Kept on the activity for case 7, which sends it to the update screen as
						// the old password.
						activity.newPassword = u.getString("password");
					}
				} else {
					// Any other response code shows the server's description and stops the
					// countdown the same way.
					String respondDesc = jsonObject.getString("responddesc");
					AlertDialog.Builder builder = new AlertDialog.Builder(
							activity)
							.setMessage(respondDesc).setCancelable(false);
					AlertDialog alert = builder.create();
					alert.setCanceledOnTouchOutside(true);
					alert.show();

					msg = activity.retrieveHandler.obtainMessage();
					msg.what = 3;
					msg.arg1 = -1;
					activity.retrieveHandler.sendMessage(msg);
					activity.countdownTimer.cancel();
				}
			}

			break;
		case 5:
			// Code 5 carries an exception message from a background task; a null message skips the
			// alert but still hides the loading dialog.
			if (msg.obj != null) {
				String error = msg.obj.toString();
				AlertDialog.Builder builder = new AlertDialog.Builder(
						activity).setMessage(error)
						.setCancelable(false);
				AlertDialog alert = builder.create();
				alert.setCanceledOnTouchOutside(true);
				alert.show();
			}
			if (activity.loadingDialog.isShowing()) {
				activity.loadingDialog.cancel();
			}
			break;
		case 7:
			if (null != msg.obj) {
				jsonString = msg.obj.toString();
				if (jsonString != null && !"".equals(jsonString)) {
					if ("1".equals(JSONObject.parseObject(jsonString)
							.getString("respondcode"))) {
						// A verified code opens the password update screen, passing the stored
						// password, phone number, code and this class's name as the origin.
						Intent j = new Intent(
								activity.getApplicationContext(),
								UpdatePasswdActivity.class);
						j.putExtra("oldPwd", activity.newPassword);
						j.putExtra("phonenum", activity.phoneNumber);
						j.putExtra("authcode", activity.verifyCode);
						j.putExtra("from", RetrievePasswdActivity.class
								.toString());
						activity.startActivity(j);
						activity.overridePendingTransition(R.anim.push_left_in,
								R.anim.push_left_out);
					} else {
						String desc = JSONObject.parseObject(jsonString)
								.getString("responddesc");
						ToastUtil.showToast(activity, desc);
					}

				} else {
					ToastUtil.showToast(activity, "验证失败");
				}
			}
			break;

		}

	}
}
