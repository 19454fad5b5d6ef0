/*
 * Wraps one broadcast PendingIntent (request code 0, no flags) and the AlarmManager, so
 * setRepeating, set and cancel all act on the same alarm. cancel matches because it passes that
 * identical PendingIntent.
 */
package cn.selmezo.android.receive;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * <p>Title:AlarmManage</p>
 * <p>Description:闹钟管理，负责注册和停止时钟广播</p>
 *
 */
public class AlarmManage {
	private PendingIntent mAlarmSender;
	private AlarmManager alarmManager;
	
	public AlarmManage(Context context,Intent intent){
		mAlarmSender = PendingIntent.getBroadcast(context, 0,intent, 0);		
		alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
	}
	
	public void setRepeating(long time){
		// Fires first right now and then every time milliseconds, waking the device (RTC_WAKEUP).
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), time, mAlarmSender);
	}
	public void set(){
		// One-shot alarm that fires now.
		alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), mAlarmSender);
	}
	
	public void cancel(){
		alarmManager.cancel(mAlarmSender);
	}
}
