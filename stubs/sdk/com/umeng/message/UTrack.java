// Stand-in for the Umeng Push SDK: message tracking does nothing.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UTrack {
	private static final UTrack instance = new UTrack();

	public static UTrack getInstance(Context context) {
		return instance;
	}

	public void trackMsgClick(UMessage message) {
	}

	public void trackMsgDismissed(UMessage message) {
	}
}
