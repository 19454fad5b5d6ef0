/*
 * Acts on the user's choice in the in-app push dialog. onConfirm maps the payload type to a screen
 * in the same way as PushHelper.showNotification: 2 opens project detail, 3 an article, 4 the
 * in-app web view, and 5 an external URL view. Any other type opens MainActivity rather than
 * WelcomeActivity. Here each Intent is started at once with no back stack under it. Both callbacks
 * dismiss the dialog, or on confirm only when type is set, and report the message to Umeng as
 * clicked or dismissed.
 */
package cn.selmezo.android.modules.user.widget.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.selmezo.android.modules.college.activities.ArticleContentActivity;
import cn.selmezo.android.modules.college.entity.ArticleBean;
import cn.selmezo.android.modules.other.MainActivity;
import cn.selmezo.android.modules.other.WebActivity;
import cn.selmezo.android.modules.other.dialog.PushMessageCallback;
import cn.selmezo.android.modules.other.dialog.PushMessageDialog;
import cn.selmezo.android.modules.project.ProjectDetailActivity;
import cn.selmezo.android.modules.useraction.UserActionTracker;

import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

class NotificationActionListener implements PushMessageCallback {
	final CustomMessageTask owner;
	private final String type;
	private final Context context;
	private final String title;
	/**
	 * Holds the payload's projectId. It is sent as pid for type 2, as the article id for type 3,
	 * and as an extra for type 4.
	 */
	private final String articleId;
	/**
	 * Holds the payload's articleUrl, used only as the article detail URL for type 3.
	 */
	private final String detailUrl;
	private final String url;
	private final PushMessageDialog dialog;
	private final UMessage message;

	NotificationActionListener(CustomMessageTask owner, String type, Context context,
			String title, String articleId,String detailUrl, String url, PushMessageDialog dialog,
			UMessage message) {
		this.owner = owner;
		this.type = type;
		this.context = context;
		this.title = title;
		this.articleId = articleId;
		this.detailUrl = detailUrl;
		this.url = url;
		this.dialog = dialog;
		this.message = message;
	}

	@Override
	public void onConfirm() {
		// With a null type no screen opens and the dialog stays up; only the click is recorded
		// below.
		if (type != null) {
			if (type.equals("2")) {
				// 项目详情
				Intent intent = new Intent(context, ProjectDetailActivity.class);
				intent.putExtra("title", title);
				intent.putExtra("pid", articleId);
				// Starting an activity from a non-Activity context requires
				// FLAG_ACTIVITY_NEW_TASK, and this context comes from the push handler.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			} else if (type.equals("3")) {
				// 文章详情
				Intent intent = new Intent(context,
						ArticleContentActivity.class);
				ArticleBean articleBean = new ArticleBean();
				articleBean.setArticleid(articleId);
				articleBean.setName(title);
				articleBean.setDetailUrl(detailUrl);
				intent.putExtra("artbean", articleBean);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			} else if (type.equals("4")) {
				// 网页
				Intent intent = new Intent(context, WebActivity.class);
				intent.putExtra("url",url);
				intent.putExtra("from", "UmengPush");
				intent.putExtra("", articleId);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			} else if (type.equals("5")) {
				// 跳转浏览器
				Intent intent = new Intent();
				// An implicit VIEW intent; the system chooses an app that handles the URL, so no
				// screen of this app opens.
				intent.setAction("android.intent.action.VIEW");
				Uri content_url = Uri.parse(url);
				intent.setData(content_url);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			} else {
				// 其他
				Intent intent = new Intent(context, MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
			// 消息跟踪
			UserActionTracker.track(context, "", type);
			dialog.dismiss();
		}
		//统计
		UTrack.getInstance(context).trackMsgClick(message);
	}

	@Override
	public void onCancel() {
		// Cancel opens nothing; it only closes the dialog and records a dismissal.
		dialog.dismiss();
		//统计
		UTrack.getInstance(context).trackMsgDismissed(message);
	}

}
