/*
 * Receives the Weibo authorisation result: success asks the Weibo helper for the user's profile
 * through WeiboRequestListener, while failure and cancel send what 10 with a non-null string obj,
 * which the handler shows as a toast after closing the dialog.
 */
package cn.selmezo.android.modules.user.login;

import android.os.Message;

import cn.selmezo.android.modules.user.widget.helper.ResultCallback;

class WeiboLoginListener implements ResultCallback {

	final LoginController presenter;

	WeiboLoginListener(LoginController presenter) {
		this.presenter = presenter;
	}
	
	

	
	@Override
	public void onSuccess() {
		presenter.weiboLogin.requestUserInfo(new WeiboRequestListener(this));
	}

	
	@Override
	public void onFailure() {

		Message msg = presenter.handler.obtainMessage();
		msg.what = 10;
		msg.obj = "";
		presenter.handler.sendMessage(msg);

	}

	
	@Override
	public void onCancel() {
		Message msg = presenter.handler.obtainMessage();
		msg.what = 10;
		msg.obj = "";
		presenter.handler.sendMessage(msg);
	}

}
