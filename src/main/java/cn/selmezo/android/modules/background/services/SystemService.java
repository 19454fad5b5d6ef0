package cn.selmezo.android.modules.background.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.selmezo.uninstall.Uninstall;

/**
 * Background service that TimeTickReceiver keeps running. Each time tick it runs the uninstall
 * check; uninstallCode is the pid of the uninstall watcher (-1 when none), killed on shutdown.
 */
public class SystemService extends Service {

	public static int uninstallCode = -1;

	private static SystemService instance;

	public static SystemService getInstance() {
		return instance;
	}

	public int getUninstallCode() {
		return uninstallCode;
	}

	/**
	 * 检查卸载
	 */
	public void runDueTasks() {
		try {
			Uninstall.a(getApplicationContext());
		} catch (UnsatisfiedLinkError e) {
			cancelRunningTasks();
		}
	}

	public void cancelRunningTasks() {
		stopSelf();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		runDueTasks();
	}

	@Override
	public void onDestroy() {
		instance = null;
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
