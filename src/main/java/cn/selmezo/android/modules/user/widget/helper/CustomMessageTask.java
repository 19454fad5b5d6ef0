/*
 * Handles one custom push message on the main thread after PushMessageHandler posts it there. It
 * parses the message's JSON payload and, if the app is in the foreground, shows a
 * PushMessageDialog wired to a NotificationActionListener. Otherwise it records a click and posts
 * a system notification through PushHelper.showNotification.
 */
package cn.selmezo.android.modules.user.widget.helper;

import android.content.Context;
import android.view.WindowManager;

import com.alibaba.fastjson.JSONObject;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import cn.selmezo.android.modules.other.dialog.PushMessageDialog;
import cn.selmezo.android.modules.user.utils.ChannelUtil;

class CustomMessageTask implements Runnable {
	final PushMessageHandler owner;
	private final UMessage message;
	private final Context context;

	CustomMessageTask(PushMessageHandler owner, UMessage message, Context context) {
		this.owner = owner;
		this.message = message;
		this.context = context;
	}

	@Override
	public void run() {
		String alert = message.custom;
		// An empty payload is only recorded as dismissed; no dialog or notification appears.
		if (alert.equals("")) {
			// 内容为空，记录为忽略的消息
			UTrack.getInstance(context).trackMsgDismissed(message);
			return;
		}
		// type 为 10 时通知内容取 mess 中的 message 字段
		JSONObject json = JSONObject.parseObject(alert);
		String type = json.getString("type");
		String title = json.getString("title");
		String mess = json.getString("mess");
		String url = json.getString("url");
		String projectId = json.getString("projectId");
		String articleUrl=json.getString("articleUrl");
		if (ChannelUtil.isForeground(context)) {
			PushMessageDialog pmd = new PushMessageDialog(context, title, mess);
			// TYPE_SYSTEM_ALERT lets the dialog appear from a non-Activity context; Android
			// requires the SYSTEM_ALERT_WINDOW permission for this window type.
			pmd.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
			pmd.setCanceledOnTouchOutside(true);
		    pmd.show();
		    // projectId is passed in the articleId slot and articleUrl in the detailUrl slot, and
		    // the listener uses them that way.
		    pmd.setCallback(new NotificationActionListener(this,type,context,title,projectId,articleUrl,url,pmd,message));
		} else {
			//统计
			UTrack.getInstance(context).trackMsgClick(message);
			PushHelper.showNotification(context, type, title, mess, url, projectId,articleUrl);
		}
	}

}
