/*
 * Long-running background service that starts push messaging, arms a one-minute repeating alarm
 * aimed at TimeTickEventReceiver, and registers ScreenEventReceiver for screen-on. On first
 * creation it initialises the offline database through DBManager. It also seeds UpdateFileHash
 * from a bundled resource, so OffLineDataUpdate skips downloading the package that is already
 * shipped. onDestroy starts the service again, and onStartCommand returns START_STICKY.
 */
package cn.selmezo.android.receive;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;

import cn.selmezo.android.R;
import cn.selmezo.android.db.DBManager;

import com.baidu.android.pushservice.PushManager;

/**
 * 后台服务
 */
public class BussinessService extends Service {
	/**
	 * 锁屏/亮屏 广播接收者
	 */
	ScreenEventReceiver screenStatReceiver;
	private AlarmManage armManage;
	private SharedPreferences sharedPref;
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		//启动百度推送服务
		PushManager.startWork(this, 0, getString(R.string.ApiKey));
		
		//定时器
		Intent alrintent = new Intent(this, TimeTickEventReceiver.class);  
		alrintent.setAction("cn.selmezo.action.timer"); 
		armManage = new AlarmManage(this, alrintent);
		
		//设置服务成为Foreground Service
		startForeground(0, null);
		
		//锁屏/亮屏 广播接收者
		screenStatReceiver = new ScreenEventReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_SCREEN_ON);
		// Screen-on broadcasts reach only receivers registered in code. Only ACTION_SCREEN_ON is
		// in this filter, so this registration never delivers USER_PRESENT.
		registerReceiver(screenStatReceiver, intentFilter);
		
		//注册定时广播
		if(armManage!=null){
			// 60,000 ms, so the broadcast fires once a minute, starting now.
			armManage.setRepeating(1000*60);
		}
		sharedPref=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		//----create offline DB
		String flag=sharedPref.getString("offline_init_flag","0");
		System.out.println("flag:"+flag);
		// Guarded by offline_init_flag, so database setup and hash seeding happen once, until
		// preferences are cleared.
		if(!"1".equals(flag)){
			DBManager dbHelper =new DBManager(BussinessService.this);
			dbHelper.openDatabase();
			dbHelper.closeDatabase();
			sharedPref.edit().putString("offline_init_flag", "1").commit();
			//修改线下数据包配置文件
			PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
			.edit()
			.putString("UpdateFileHash", getResources().getString(R.string.OffLineFileHash))
			.commit();
		}
	}

	@Override  
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		if(armManage!=null){
			armManage.setRepeating(60*1000);
		}
	};
	
	/* (non-Javadoc)
	 * @see android.app.Service#onDestroy()
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (screenStatReceiver != null) {
			// Unregistered here so the receiver does not outlive this instance.
			unregisterReceiver(screenStatReceiver);
		}
		Intent intent = new Intent();  
		intent.setClass(this, BussinessService.class);  //销毁时重新启动Service  
		this.startService(intent);  
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY asks the system to recreate the service after it has been killed.
		return START_STICKY;
	}

}
