/*
 * Broadcast receiver that counts an install for the app being shown.
 */
package cn.selmezo.android.modules.discover.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 监听App安装成功的广播接收器
 */
class AppInstallReceiver extends BroadcastReceiver {
	final AppInfoActivity activity;
	
	AppInstallReceiver(AppInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Only the package-added action has an effect; the removed and replaced branches do
		// nothing.
		if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
			FindAppActivity.countInstall(activity.appId);
		} else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
		} else if (Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction())) {
		}
	}
	
}
