/*
 * Handles the retrieve-password screen's send-code button: it checks the phone number, then starts
 * a one-second countdown timer and a background request for a temporary password.
 */
package cn.selmezo.android.modules.user.activity;

import android.text.TextUtils;
import android.view.View;

import cn.selmezo.android.modules.user.utils.ToastUtil;

import java.util.Timer;

class SendCodeClickListener implements View.OnClickListener {
	final RetrievePasswdActivity	activity;

	SendCodeClickListener(RetrievePasswdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.phoneNumber = activity.phoneInput.getText() == null ? ""
				: activity.phoneInput.getText().toString();
		// The number must be non-empty, digits only and exactly 11 characters long, or only a
		// toast is shown.
		if (TextUtils.isEmpty(activity.phoneNumber)) {
			ToastUtil.showToast(activity.getApplicationContext(), "请输入手机号");
		} else if ((!TextUtils.isDigitsOnly(activity.phoneNumber))
				|| (activity.phoneNumber.length() != 11)) {
			ToastUtil.showToast(activity.getApplicationContext(), "请输入正确的手机号");
		} else {
			ToastUtil.showToast(activity.getApplicationContext(), "正在获取，请稍后");

			// Each valid click makes a new timer; the button is made unclickable here and stays
			// that way until the countdown resets it, so the timer from a previous click is not
			// replaced while it is running.
			activity.countdownTimer = new Timer();
			// the button tag holds the remaining seconds of the countdown
			activity.tempPwdButton.setTag("60");
			activity.tempPwdButton.setClickable(false);
			// First tick runs at once and then every 1000 ms, so the label moves from 60 to 59
			// straight away.
			activity.countdownTimer.schedule(new SendCodeTimerTask(
					this), 0L, 1000L);
			// The request runs on its own thread because network calls are not allowed on the main
			// thread; its result comes back through the activity's handler.
			Runnable run = new SendCodeRequestTask(this);

			new Thread(run).start();
		}
	}
}
