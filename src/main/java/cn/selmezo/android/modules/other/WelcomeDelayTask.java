/*
 * Timer task that posts message 3 to the welcome handler, which then chooses between the guide and
 * the main screen.
 */
package cn.selmezo.android.modules.other;

import android.os.Message;

import java.util.TimerTask;

class WelcomeDelayTask extends TimerTask {
	final WelcomeActivity activity;	
	WelcomeDelayTask(final WelcomeActivity activity) { this.activity = activity; }
	
	@Override
	public void run() {
		// A new Message is built and sent through the handler, so the handling runs on the
		// handler's thread.
		Message halt = new Message();
		halt.what = 3;
		activity.handler.sendMessage(halt);
	}
	
}
