/*
 * Timer task that handles a Tongbao page load running too long. If loading has not reached 100
 * percent, it closes the loading dialog, posts the error runnable to the activity handler, and
 * stops the timer.
 */
package cn.selmezo.android.modules.other;

import java.util.TimerTask;

class TongbaoTimeoutTask extends TimerTask {
	final TongbaoWebViewClient owner;	
	TongbaoTimeoutTask(final TongbaoWebViewClient owner) { this.owner = owner; }
	
	@Override
	public void run() {
		// isTimeout is set once progress reaches 100, so a load that has completed suppresses the
		// error.
		if(owner.activity.isTimeout) return;
		owner.activity.dialog.cancel();
		// The work is posted to the handler because the timer thread cannot show a dialog itself.
		owner.activity.handler.post(owner.activity.timeoutTask);
		owner.activity.timer.cancel();
		owner.activity.timer.purge();
	}
	
}
