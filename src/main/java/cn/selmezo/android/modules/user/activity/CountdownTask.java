package cn.selmezo.android.modules.user.activity;

import android.os.Message;

class CountdownTask implements Runnable {

	final PhoneQuickLoginActivity activity;

	CountdownTask(PhoneQuickLoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {

		try {
			for (int i = 60; i >= 0 && this.activity.isLoggingIn; i--) {
				Message message = this.activity.handler.obtainMessage();
				message.what = 1;
				message.arg1 = i;
				this.activity.handler.sendMessage(message);
				Thread.sleep(1000);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
