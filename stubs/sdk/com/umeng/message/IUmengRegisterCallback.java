// Stand-in for the Umeng Push SDK: told of a push registration.
package com.umeng.message;

public interface IUmengRegisterCallback {
	void onRegistered(String registrationId);
}
