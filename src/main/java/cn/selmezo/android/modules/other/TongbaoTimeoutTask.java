package cn.selmezo.android.modules.other;

import java.util.TimerTask;

class TongbaoTimeoutTask extends TimerTask {
	final TongbaoWebViewClient owner;	
	TongbaoTimeoutTask(final TongbaoWebViewClient owner) { this.owner = owner; }
	
	@Override
	public void run() {
		if(owner.activity.timedOut) return;
		owner.activity.dialog.cancel();
		owner.activity.mainHandler.post(owner.activity.timeoutTask);
		owner.activity.refreshTimer.cancel();
		owner.activity.refreshTimer.purge();
	}
	
}
