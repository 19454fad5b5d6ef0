/*
 * Decides whether to post a notification for a random offline item when the
 * "cn.selmezo.action.schedual" broadcast arrives. It reads the "time", "notify_time" and
 * "day_noti_switch" preferences. showRandomItem writes "notify_time" back after notifying, and
 * that write is what throttles later broadcasts. The decision and notification logic match
 * ScreenEventReceiver; only the trigger differs.
 */
package cn.selmezo.android.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

import cn.selmezo.android.Const;
import cn.selmezo.android.R;
import cn.selmezo.android.offline.OffLineItemActivity;
import cn.selmezo.android.offline.pojo.Item;
import cn.selmezo.android.offline.service.ItemService;
import cn.selmezo.android.offline.service.OfflineItemService;
import cn.selmezo.android.utils.NotifyUtil;
import cn.selmezo.android.utils.TimeUtil;

import java.io.File;
import java.util.List;
import java.util.Random;

public class AlarmEventReceiver extends BroadcastReceiver {
	public static String TAG="AlarmEventReceiver";
	private Context mContext;
	private SharedPreferences sharedPref;
	private NotifyUtil util;
	ItemService itemservice;
	@Override
	public void onReceive(Context context, Intent intent) {
		mContext=context;
		sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
		String action=intent.getAction();
		// Any other action is ignored.
		if("cn.selmezo.action.schedual".equals(action)){
			String time=sharedPref.getString("time", "");
			// Nothing happens until "time" has been saved, and nothing happens while today's
			// string equals it.
			if(!"".equals(time)&&!TimeUtil.getTcTimeStr(System.currentTimeMillis()).equals(time)){
				Log.d(TAG, "first save time:"+time);	
				Log.d(TAG, "condition:"+(!"".equals(time)&&!TimeUtil.getTcTimeStr(System.currentTimeMillis()).equals(time)));
				try {
					if(!("".equals(time)||TimeUtil.getTcTimeStr(System.currentTimeMillis()).equals(time))){
						// notify_time with its dashes removed is parsed as an integer, and an
						// unset value counts as 0. A non-numeric value makes Integer.valueOf
						// throw, which the catch below prints and swallows.
						int iLastNotifyTime = sharedPref.getString("notify_time", "").replaceAll("-","").equals("")?0:Integer.valueOf(sharedPref.getString("notify_time", "").replaceAll("-",""));
						int day_switch = sharedPref.getInt("day_noti_switch", -1);
						// With the switch at 1, it notifies at most once per day, firing only when
						// notify_time differs from today's string. Any other value, including the
						// -1 default, uses the rule below.
						if(day_switch == 1){
							if(!TimeUtil.getTcTimeStr(System.currentTimeMillis()).equals(sharedPref.getString("notify_time", ""))){
								showRandomItem(context);
							}
						}else {
							int iTodayTime = Integer.valueOf(TimeUtil.getTcTimeStr(System.currentTimeMillis()).replaceAll("-",""));
							// Compares today and the last notification as dashless integers. When
							// notify_time is unset, the difference is today's whole value.
							if(7 <= iTodayTime - iLastNotifyTime){
								showRandomItem(context);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Opens offline.db under the app's private root, takes the first page of up to 50 items, and
	 * picks one at random. An empty list makes nextInt(0) throw IllegalArgumentException; the
	 * empty catch absorbs it, so nothing is shown and notify_time is not changed. Closing the
	 * database before the delayed Runnable runs is fine, because the chosen Item's fields were
	 * already read from the cursor.
	 */
	private void showRandomItem(Context context){
		SQLiteDatabase mydb = SQLiteDatabase.openOrCreateDatabase(Const.sAPP_PRIVATE_ROOT_PATH+File.separator+"offline.db", null); 
		ItemService service = new OfflineItemService(mydb);
		try {
			List<Item> items = service.gePagingItem(1, 50);
			if(items!=null){
				Random rand = new Random();
				Item item = items.get(rand.nextInt(items.size()));
				if(item!=null){
					Intent intentact = new Intent(context,OffLineItemActivity.class);
					intentact.putExtra("id", item.getItem_id());
					intentact.putExtra("item_name", item.getName());
					intentact.putExtra("type", "0");
					util = new NotifyUtil(context);
					// 十秒后再通知，不阻塞主线程
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							util.showNotification(intentact, context.getString(R.string.recommend_tip), item.getIntro(),
									item.getInvest(), 0, R.drawable.logo);
							sharedPref.edit().putString("notify_time", TimeUtil.getToday()).commit();
						}
					}, 10000);
				}
			}
		} catch (Exception e) {
		}
		mydb.close();
	}
}
