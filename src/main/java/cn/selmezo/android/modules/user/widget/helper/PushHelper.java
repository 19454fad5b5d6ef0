/*
 * Sets up Umeng push and builds system notifications for push payloads. initPush registers
 * PushMessageHandler, the click handler and the register callbacks on the PushAgent, and stores
 * the agent and the NotificationManager in static fields. It must run before showNotification or
 * the PushMessageHandler notification path, both of which call notificationManager.
 * showNotification maps the payload type to a target Intent and wraps it in a PendingIntent with
 * WelcomeActivity beneath it. The notification's tap then opens the target with that screen as its
 * root.
 */
package cn.selmezo.android.modules.user.widget.helper;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.college.activities.ArticleContentActivity;
import cn.selmezo.android.modules.college.entity.ArticleBean;
import cn.selmezo.android.modules.other.WebActivity;
import cn.selmezo.android.modules.other.WelcomeActivity;
import cn.selmezo.android.modules.project.ProjectDetailActivity;
import cn.selmezo.android.modules.useraction.UserActionTracker;

import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.IUmengUnregisterCallback;
import com.umeng.message.PushAgent;

public class PushHelper {
	/**
	 * Public static so other code can reach the callbacks set in initPush.
	 */
	public static IUmengRegisterCallback registerCallback;
	public static IUmengUnregisterCallback unregisterCallback;
	public static PushAgent pushAgent;
	/**
	 * Package-visible because PushMessageHandler also posts through it, using notification id 3.
	 */
	static NotificationManager notificationManager;

	public static void initPush(Context context) {
		pushAgent = PushAgent.getInstance(context);
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// The context given here is kept by the handler and used for foreground checks and
		// notifications, whatever context later callbacks receive.
		PushMessageHandler messageHandler = new PushMessageHandler(context);
		pushAgent.setMessageHandler(messageHandler);

		NotificationClickHandler clickHandler = new NotificationClickHandler();
		pushAgent.setNotificationClickHandler(clickHandler);

		registerCallback = new RegisterCallback(context);
		pushAgent.setRegisterCallback(registerCallback);

		unregisterCallback = new UnregisterCallback(context);
		pushAgent.setUnregisterCallback(unregisterCallback);
	}

	@SuppressLint({ "InlinedApi", "NewApi" })
	static void showNotification(Context context, String type, String title,
			String mess, String url, String projectId,String articleUrl) {
		String ticker = "";
		String contentTitle = title;
		String contentText = mess;
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		// The target screen. It gets a class or a VIEW action from the type; with a null type it
		// is left with neither.
		Intent intent1 = new Intent();
		// Placed first in the array, so it becomes the root of the task and Back from the target
		// returns to it.
		Intent intent2 = new Intent(context, WelcomeActivity.class);
		
		if (type != null) {
			if (type.equals("2")) {
				// 项目详情
				intent1.setClass(context, ProjectDetailActivity.class);
				intent1.putExtra("title", title);
				// For type 2 projectId is the project id; for types 3 and 4 the same value is
				// reused as the article id and as an extra.
				intent1.putExtra("pid", projectId);
			} else if (type.equals("3")) {
				// 文章详情
				intent1.setClass(context, ArticleContentActivity.class);
				ArticleBean articleBean=new ArticleBean();
				articleBean.setArticleid(projectId);
				articleBean.setName(title);
				articleBean.setDetailUrl(articleUrl);
				intent1.putExtra("artbean", articleBean);
			} else if (type.equals("4")) {
				// 网页
				intent1.setClass(context, WebActivity.class);
				intent1.putExtra("url", url);
				intent1.putExtra("from", "UmengPush");
				intent1.putExtra("", projectId);
			} else if (type.equals("5")) {
				// 跳转浏览器
				intent1.setAction("android.intent.action.VIEW");
				Uri content_url = Uri.parse(url);
				intent1.setData(content_url);
			} else {
				// 其他
				intent1.setClass(context, WelcomeActivity.class);
			}
			// Recorded when the notification is built, not when it is tapped, and only for a
			// non-null type.
			UserActionTracker.track(context, "", type);
		}
		Intent[] intentSeries = new Intent[] { intent2, intent1 };
		// getActivities starts the first Intent as a new task and stacks the rest on top.
		// FLAG_CANCEL_CURRENT drops any earlier matching PendingIntent with request code 0, so a
		// stale one's extras are not reused.
		PendingIntent pendingIntent = PendingIntent.getActivities(context, 0,
				intentSeries, PendingIntent.FLAG_CANCEL_CURRENT);
		
		
		// Priority 0 is the default level; DEFAULT_ALL turns on sound, vibration and lights, and
		// auto-cancel removes the notification when tapped.
		builder.setContentTitle(contentTitle)
				.setContentText(contentText)
				.setContentIntent(pendingIntent).setTicker(ticker)
				.setWhen(System.currentTimeMillis()).setPriority(0)
				.setAutoCancel(true).setOngoing(false)
				.setDefaults(Notification.DEFAULT_ALL)
				.setSmallIcon(R.drawable.logo);
		// The fixed id 2 means each call replaces the last notification from this method; type 10
		// messages use id 3 and so appear beside it.
		notificationManager.notify(2, builder.build());
	}
}
