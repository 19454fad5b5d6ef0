/*
 * Receives the QQ authorisation result: success asks the QQ helper for the user's profile through
 * QqUserInfoListener, and failure sends a what 10 with no obj, which only closes the loading
 * dialog.
 */
package cn.selmezo.android.modules.user.login;

import cn.selmezo.android.modules.user.widget.helper.LoginCallback;

import com.tencent.connect.auth.QQToken;

class QqLoginListener implements LoginCallback {

	final LoginController presenter;

	QqLoginListener(LoginController presenter) {
		this.presenter = presenter;
	}


	@Override
	public void onLoginFailed() {
		presenter.handler.sendEmptyMessage(10);

	}
	

	@Override
	public void onLoginSuccess(QQToken token) {
		presenter.qqLogin.requestUserInfo(new QqUserInfoListener(this));
	}

}
