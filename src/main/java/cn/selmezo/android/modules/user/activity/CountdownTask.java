/*
 * Runnable that counts from 60 down to 0, posting one number per second to the activity's handler
 * as a what 1 message; QuickLoginHandler shows each number on the auth-code button.
 */
package cn.selmezo.android.modules.user.activity;

import android.os.Message;

import java.util.concurrent.atomic.AtomicInteger;

class CountdownTask implements Runnable {

	private static final AtomicInteger LATEST_GENERATION = new AtomicInteger();

	final PhoneQuickLoginActivity activity;

	private final int generation;

	CountdownTask(PhoneQuickLoginActivity activity) {
		this.activity = activity;
		// Each new task takes a fresh generation number, so starting another countdown makes the
		// loop condition of every older task false and stops it.
		this.generation = LATEST_GENERATION.incrementAndGet();
	}
	
	@Override
	public void run() {

		try {
			// The loop also stops once isLoggingIn turns false; when it runs to the end, i = 0 is
			// sent, which re-enables the button.
			for (int i = 60; i >= 0 && this.activity.isLoggingIn && generation == LATEST_GENERATION.get(); i--) {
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
