package cn.selmezo.android.modules.user.activity;

import android.os.Message;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts 60 s down while a code is pending, one what-1 message a second.
 */
class PhoneQuickPassWordCountdownTask implements Runnable {

	private static final AtomicInteger LATEST_GENERATION = new AtomicInteger();

	final PhoneQuickPassWordActivity activity;

	private final int generation;

	PhoneQuickPassWordCountdownTask(PhoneQuickPassWordActivity activity) {
		this.activity = activity;
		this.generation = LATEST_GENERATION.incrementAndGet();
	}

	@Override
	public void run() {
		try {
			for (int i = 60; i >= 0 && activity.pendingFlag && generation == LATEST_GENERATION.get(); i--) {
				Message msg = activity.resultHandler.obtainMessage(1, i, 0);
				activity.resultHandler.sendMessage(msg);
				Thread.sleep(1000);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
