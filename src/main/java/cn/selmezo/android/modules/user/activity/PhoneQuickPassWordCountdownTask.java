package cn.selmezo.android.modules.user.activity;

import android.os.Message;

/**
 * Counts 60 s down while a code is pending, one what-1 message a second.
 */
class PhoneQuickPassWordCountdownTask implements Runnable {

	final PhoneQuickPassWordActivity activity;

	PhoneQuickPassWordCountdownTask(PhoneQuickPassWordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			for (int i = 60; i >= 0 && activity.pendingFlag; i--) {
				Message msg = activity.resultHandler.obtainMessage(1, i, 0);
				activity.resultHandler.sendMessage(msg);
				Thread.sleep(1000);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
