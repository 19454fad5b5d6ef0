// Stand-in for the Umeng Push SDK: no push service; registration completes and messages arrive only when a test calls register/deliver.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class PushAgent {
	private static final PushAgent instance = new PushAgent();
	private UmengMessageHandler messageHandler;
	private IUmengRegisterCallback registerCallback;

	public static PushAgent getInstance(Context context) {
		return instance;
	}

	public void onAppStart() {
	}

	public void enable(IUmengRegisterCallback callback) {
		registerCallback = callback;
	}

	public void setMessageHandler(UmengMessageHandler handler) {
		messageHandler = handler;
	}

	public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
	}

	public void setRegisterCallback(IUmengRegisterCallback callback) {
		registerCallback = callback;
	}

	public void setUnregisterCallback(IUmengUnregisterCallback callback) {
	}

	/** For tests: the push service hands out this registration id. */
	public void register(String registrationId) {
		if (registerCallback != null) {
			registerCallback.onRegistered(registrationId);
		}
	}

	/** For tests: a message with this custom content arrives, as a custom message or as a notification message. */
	public void deliver(Context context, String custom, boolean notification) {
		UMessage message = new UMessage();
		message.custom = custom;
		if (messageHandler == null) {
			return;
		}
		if (notification) {
			messageHandler.dealWithNotificationMessage(context, message);
		} else {
			messageHandler.dealWithCustomMessage(context, message);
		}
	}
}
