/*
 * Timer tick for the send-code countdown: it reads the seconds left from the button tag and asks
 * the handler to show one second less.
 */
package cn.selmezo.android.modules.user.activity;

import android.os.Message;

import java.util.TimerTask;

class SendCodeTimerTask extends TimerTask {
	final SendCodeClickListener	listener;

	SendCodeTimerTask(SendCodeClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		int time = Integer.parseInt(listener.activity.tempPwdButton.getTag()
				.toString());
		Message msg = listener.activity.retrieveHandler.obtainMessage();
		// At 0 the handler gets -1, which resets the button, and this timer stops. With a start of
		// "60" the ticks send 59, 58, and so on down to 0, then -1.
		if (time <= 0) {
			msg.what = 3;
			msg.arg1 = -1;
			listener.activity.retrieveHandler.sendMessage(msg);
			listener.activity.countdownTimer.cancel();
		} else {
			msg.what = 3;
			// The handler writes this value back into the tag, so the next tick reads the
			// decreased count.
			msg.arg1 = (--time);
			listener.activity.retrieveHandler.sendMessage(msg);
		}
	}
}
