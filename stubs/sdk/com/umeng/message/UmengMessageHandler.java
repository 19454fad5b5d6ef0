// Stand-in for the Umeng Push SDK: handles arriving push messages (none arrive here).
package com.umeng.message;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

	public void dealWithCustomMessage(Context context, UMessage message) {
	}

	public void dealWithNotificationMessage(Context context, UMessage message) {
	}

	/** No notification of the SDK's own. */
	public Notification getNotification(Context context, UMessage message) {
		return null;
	}
}
