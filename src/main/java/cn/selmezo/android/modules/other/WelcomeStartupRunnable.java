/*
 * Runs the blocking welcome-screen startup: it authenticates, waits, loads the splash ad, then
 * sends a navigation message to the welcome handler. On a later start it sends 0 (main screen)
 * once the ad has stayed up for 3 seconds, unless the user skipped it. On first start it always
 * ends by sending 1 (guide). Thread.sleep calls mean this must run off the UI thread.
 */
package cn.selmezo.android.modules.other;

import java.util.Timer;

import cn.selmezo.android.common.session.AppPreferences;

class WelcomeStartupRunnable implements Runnable {
	final WelcomeActivity activity;	
	WelcomeStartupRunnable(final WelcomeActivity activity) { this.activity = activity; }
	
	@Override
	public void run() {
		long starttime = System.currentTimeMillis();
		// authenticate
		try {
			// An authentication failure is only logged, and startup continues.
			activity.authenticate();
		} catch(Exception e) {
			e.printStackTrace();
		}
		if(!AppPreferences.isFirstStart()) {
			// A daemon timer, so it cannot keep the process alive.
			Timer timer = new Timer(true);
			try {
				Thread.sleep(1000);
				// countdownTask is scheduled 3 seconds out and cancelled right after loadSplashAd
				// returns, so it runs only if loading takes longer than that.
				timer.schedule(activity.countdownTask, 3000);
				// loadSplashAd returns a start time; 0 makes the 3-second wait below do nothing.
				activity.startTime = activity.loadSplashAd();
				timer.cancel();
			} catch(Exception e) {
				e.printStackTrace();
				timer.cancel();
				try {
					long now = System.currentTimeMillis();
					// Pads to 2 seconds after startTime before going to the main screen. For
					// example, a startTime 500 ms in the past sleeps 1500 ms.
					if(now - activity.startTime < 2000) {
						Thread.sleep(2000 - (now - activity.startTime));
					}
				} catch(Exception ex) {
					ex.printStackTrace();
				}
				activity.handler.sendEmptyMessage(0);
			}
			if(activity.startTime != 0) {
				try {
					long now = System.currentTimeMillis();
					// Keeps the ad up 3 seconds in total. For example, with startTime 1200 ms ago
					// the thread sleeps 1800 ms.
					if(now - activity.startTime < 3000) {
						Thread.sleep(3000 - (now - activity.startTime));
					}
				} catch(Exception e) {
					e.printStackTrace();
				}
				// 如果已经被点击忽略
				if(!activity.adShown) {
					activity.handler.sendEmptyMessage(0);
				}
			}
		} else {
			Timer timer = new Timer(true);
			try {
				Thread.sleep(1000);
				timer.schedule(activity.countdownTask, 3000);
				activity.startTime = activity.loadSplashAd();
				timer.cancel();
			} catch(Exception e) {
				e.printStackTrace();
				timer.cancel();
				try {
					long now = System.currentTimeMillis();
					// On first start a failure pads the wait to 3 seconds, rather than 2, before
					// the guide opens.
					if(now - activity.startTime < 3000) {
						Thread.sleep(3000 - (now - activity.startTime));
					}
				} catch(Exception ex) {
					ex.printStackTrace();
				}
			}
			// Sent in every first-start case, whether or not the ad loaded.
			activity.handler.sendEmptyMessage(1);
		}
	}
	
}
