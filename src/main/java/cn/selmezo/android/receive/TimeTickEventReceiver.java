/*
 * Reacts to a custom timer broadcast or the power-connected broadcast by starting a worker thread.
 * The thread asks the activity manager which services are running and starts BussinessService if
 * it is absent. onReceive stores the context and activity manager in fields that the worker later
 * reads, so they are set before the thread starts.
 */
package cn.selmezo.android.receive;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Iterator;
import java.util.List;

/**
 * 监听定时广播与接通电源广播，保证后台业务服务运行
 * 
 */
public class TimeTickEventReceiver extends BroadcastReceiver {

	private ActivityManager activityManager;
	private Context mContext;
	private Thread workerThread;

	@Override
	public void onReceive(Context context, Intent intent) {

		mContext = context;
		System.out.println(intent.getAction());
		activityManager = (ActivityManager) mContext.getSystemService(mContext.ACTIVITY_SERVICE);

		// Other actions are only printed. A new worker starts only when this receiver instance has
		// no earlier worker that is still alive.
		if (intent.getAction().equals("cn.selmezo.action.timer")||intent.getAction().equals("android.intent.action.ACTION_POWER_CONNECTED")) {
			// 如果工作线程为空或者没有处于工作状态则启一个新线程
			if (null == workerThread || !workerThread.isAlive()) {
				workerThread = new Thread(workerRunnable);
				workerThread.start();
			}
		}
	}

	Runnable workerRunnable = new Runnable() {
		public void run() {
			try {
				startWorkQueue();
			} catch (Exception e) {
			}
		}
	};

	private void startWorkQueue() {
		if (!isServicesRuning()) {
			Intent it = new Intent();
			it.setClass(mContext, BussinessService.class);
			mContext.startService(it);
		}
	}

	private boolean isServicesRuning() {
		List<ActivityManager.RunningServiceInfo> lists = activityManager
				.getRunningServices(100);
		// Only the first 100 running services are scanned, and they are matched by their literal
		// class name.
		for (ActivityManager.RunningServiceInfo info : lists) {
			if ("cn.selmezo.android.receive.BussinessService"
					.equals(info.service.getClassName()))
				return true;
		}
		return false;
	}
}
