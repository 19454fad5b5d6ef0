// Stand-in for the Umeng Push SDK: handles clicks on push notifications (none arrive here).
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

	/** A click on a notification whose action is custom. */
	public void dealWithCustomAction(Context context, UMessage message) {
	}
}
