/*
 * Counts down from 60 to 0 on a background thread, sending each remaining second to the activity's
 * handler. It stops early once sendingCode is cleared or a newer task is created.
 */
package cn.selmezo.android.modules.user.activity;

import android.os.Message;

import java.util.concurrent.atomic.AtomicInteger;

class RegisterCountdownTask implements Runnable {
	/**
	 * Only the most recently constructed task's generation matches this, so older tasks stop
	 * counting.
	 */
	private static final AtomicInteger LATEST_GENERATION = new AtomicInteger();

	final RegisterActivity	activity;

	private final int generation;

	RegisterCountdownTask(RegisterActivity activity) {
		this.activity = activity;
		this.generation = LATEST_GENERATION.incrementAndGet();
	}

	@Override
	public void run() {
		try {
			// Sends at most 61 messages, for 60 down to 0.
			for (int i = 60; (i >= 0) && (activity.sendingCode) && (generation == LATEST_GENERATION.get()); i--) {
				Message msg = activity.registerHandler.obtainMessage();
				msg.what = 1;
				msg.arg1 = i;
				activity.registerHandler.sendMessage(msg);
				Thread.sleep(1000L);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
