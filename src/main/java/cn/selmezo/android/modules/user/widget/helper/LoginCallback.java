/*
 * Receives the outcome of a QQ login. QqLoginListener reports cancel, error and a nonzero return
 * code all as onLoginFailed.
 */
package cn.selmezo.android.modules.user.widget.helper;

import com.tencent.connect.auth.QQToken;

public interface LoginCallback {
	void onLoginSuccess(QQToken token);

	void onLoginFailed();
}
