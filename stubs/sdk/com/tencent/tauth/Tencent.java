// Stand-in for the Tencent QQ SDK: no QQ service; sign-in and share report cancel, the session is never valid; a share is kept as handed.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

public class Tencent {
	/** The last share handed over: "qq" or "qzone", with its parameters. */
	public static String lastShareTarget;
	public static Bundle lastShareParams;
	private final QQToken token = new QQToken();

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	public static boolean handleResultData(Intent data, IUiListener listener) {
		return false;
	}

	public boolean isSessionValid() {
		return false;
	}

	public void login(Activity activity, String scope, IUiListener listener) {
		listener.onCancel();
	}

	public void logout(Context context) {
	}

	public QQToken getQQToken() {
		return token;
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		lastShareTarget = "qq";
		lastShareParams = params;
		listener.onCancel();
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		lastShareTarget = "qzone";
		lastShareParams = params;
		listener.onCancel();
	}
}
