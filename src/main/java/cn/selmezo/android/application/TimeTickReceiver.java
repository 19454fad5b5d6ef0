/*
 * Reacts to broadcasts by action: on each per-minute time tick it starts SystemService when
 * neither a running service nor a static instance exists, and otherwise asks the live instance to
 * run its due tasks. For the native-unavailable action it stops a running service, or cancels
 * tasks on a lingering instance.
 */
package cn.selmezo.android.application;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.selmezo.android.modules.background.services.SystemService;

class TimeTickReceiver extends BroadcastReceiver {

	final App78Application application;

	TimeTickReceiver(App78Application application) {
		this.application = application;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		/* 检查卸载 */

		if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {

			if (!application.isServiceRunning()) {
				if (SystemService.getInstance() == null) {
					Intent sIntent = new Intent(application, SystemService.class);
					application.startService(sIntent);
				}
			} else {
				if (SystemService.getInstance() != null)
					SystemService.getInstance().runDueTasks();
			}
		} else if (intent.getAction().equals("native_abi_not_available_action")) {
			if (application.isServiceRunning()) {
				Intent sIntent = new Intent(application, SystemService.class);
				application.stopService(sIntent);

			} else {
				if (SystemService.getInstance() != null)
					SystemService.getInstance().cancelRunningTasks();
			}
		}

	}

}
