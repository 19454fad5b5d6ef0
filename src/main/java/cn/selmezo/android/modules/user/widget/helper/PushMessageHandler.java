/*
 * Umeng message handler installed by PushHelper.initPush. Custom messages are posted to the main
 * looper as a CustomMessageTask. Notification messages are parsed from the same JSON payload and
 * dropped while the app is in the foreground. In the background, type 10 builds a message-center
 * notification with id 3, and every other type goes to PushHelper.showNotification.
 * getNotification keeps the superclass default.
 */
package cn.selmezo.android.modules.user.widget.helper;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.other.MainActivity;
import cn.selmezo.android.modules.user.activity.MyMessageActivity;
import cn.selmezo.android.modules.user.utils.ChannelUtil;
import cn.selmezo.android.modules.useraction.UserActionTracker;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

class PushMessageHandler extends UmengMessageHandler {

	/**
	 * Context captured at init; the notification path uses it instead of the callback's context
	 * parameter.
	 */
	private final Context context;

	PushMessageHandler(Context context) {
		this.context = context;
	}

	@Override
	public void dealWithCustomMessage(final Context context,
			final UMessage message) {
		// Posting to the main looper makes CustomMessageTask run on the UI thread, where it may
		// build a dialog.
		Handler handler = new Handler(context.getMainLooper());
	    handler.post(new CustomMessageTask(this,message,context));
	}

	@SuppressLint("NewApi")
	@Override
	public void dealWithNotificationMessage(Context context, UMessage message) {
		String alert = message.custom;

		// An empty payload shows nothing and records nothing.
		if (alert.equals("")) {
			return;// alert为空，不响通知
		}

		// type 为 10 时通知内容取 mess 中的 message 字段
		JSONObject json = JSONObject.parseObject(alert);
		String type = json.getString("type");
		String title = json.getString("title");
		String mess = json.getString("mess");
		String url = json.getString("url");
		String projectId = json.getString("projectId");
		String articleUrl=json.getString("articleUrl");
		// In the foreground a notification message is dropped, unlike a custom message, which
		// shows a dialog.
		if (ChannelUtil.isForeground(this.context)) {
			return;
		} else {
			if (type!=null&&type.equals("10")) {
				String ticker = "";
				String contentTitle = title;
				NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context);
				Intent intent1 = new Intent();
				Intent intent2 = new Intent(this.context, MainActivity.class);
				
				// For type 10, mess holds nested JSON; for example, mess {"message":"New reply"}
				// gives the content text New reply.
				JSONObject json2 = JSON.parseObject(mess);
				String ms=json2.getString("message");
				intent1.setClass(this.context, MyMessageActivity.class);
				// 消息跟踪
				UserActionTracker.track(this.context, "", type);
				
				// Tapping opens MyMessageActivity with MainActivity as the task root beneath it.
				Intent[] intentSeries = new Intent[] { intent2, intent1 };
				PendingIntent pendingIntent = PendingIntent.getActivities(this.context, 0,
						intentSeries, PendingIntent.FLAG_CANCEL_CURRENT);
				
				builder.setContentTitle(contentTitle)
						.setContentText(ms)
						.setContentIntent(pendingIntent).setTicker(ticker)
						.setWhen(System.currentTimeMillis()).setPriority(0)
						.setAutoCancel(true).setOngoing(false)
						.setDefaults(Notification.DEFAULT_ALL)
						.setSmallIcon(R.drawable.logo);
				// Id 3 keeps this notification separate from id 2 used by showNotification, so a
				// later type 10 message replaces only the previous one.
				PushHelper.notificationManager.notify(3, builder.build());
			}else{
				PushHelper.showNotification(this.context, type, title, mess, url, projectId,articleUrl);
			}
		}
	}

	@SuppressLint("NewApi")
	@Override
	public Notification getNotification(Context context, UMessage message) {
		// 返回默认的通知
		return super.getNotification(context, message);
	}

}
