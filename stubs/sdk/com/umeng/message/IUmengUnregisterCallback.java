// Stand-in for the Umeng Push SDK: told of a push unregistration.
package com.umeng.message;

public interface IUmengUnregisterCallback {
	void onUnregistered(String registrationId);
}
