/*
 * Routes the welcome screen's messages to navigation. Code 0 opens the main screen, 1 the guide, 2
 * the splash ad, and 3 chooses the guide on first start and the main screen otherwise. Unknown
 * codes are ignored.
 */
package cn.selmezo.android.modules.other;

import android.os.Handler;
import android.os.Message;

import cn.selmezo.android.common.session.AppPreferences;

class WelcomeHandler extends Handler {
	final WelcomeActivity activity;	
	WelcomeHandler(final WelcomeActivity activity) { this.activity = activity;}
	
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
		case 0:
			activity.goToMain();
			break;
		case 1:
			activity.goToGuide();
			break;
		case 2:
			activity.showSplashAd();
			break;
		case 3:
			if(AppPreferences.isFirstStart()) {
				activity.goToGuide();
			} else {
				activity.goToMain();
			}
			break;
		default:
			break;
		}
	}
	
}
