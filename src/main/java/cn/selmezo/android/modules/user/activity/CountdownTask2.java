package cn.selmezo.android.modules.user.activity;

import android.os.Message;

class CountdownTask2 implements Runnable {
	final RegisterActivity	activity;

	CountdownTask2(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			for (int i = 60; (i >= 0) && (activity.sendingCode); i--) {
				Message msg = activity.handler23.obtainMessage();
				msg.what = 1;
				msg.arg1 = i;
				activity.handler23.sendMessage(msg);
				Thread.sleep(1000L);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
