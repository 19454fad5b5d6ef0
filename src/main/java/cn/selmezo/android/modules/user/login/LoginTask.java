/*
 * Runs a login request off the UI thread and reports progress back through the handler of the
 * LoginController it holds. Message 3 is sent before the request starts. Message 4, carrying the
 * response body as obj, is sent when the post returns a non-null string. If anything throws, the
 * progress dialog is cancelled and message 10 is sent with the exception as obj.
 */
package cn.selmezo.android.modules.user.login;

import android.os.Message;

import com.fennolio.bal.util.HttpUtil;

import java.util.Map;

class LoginTask implements Runnable {
	private final Map params;
	final LoginController fragment;

	LoginTask(LoginController fragment, Map params) {
		this.fragment = fragment;
		this.params = params;
	}

	@Override
	public void run() {
		try {
			// The start signal goes out before the blocking post, so the UI can react while the
			// request is pending.
			this.fragment.handler.sendEmptyMessage(3);
			String content = HttpUtil.post("http://api.appserver.example/app_api/api/v1/my/login", params);
			// A null response sends no message at all, so message 3 is not followed by 4 or 10 in
			// that case.
			if (content != null) {// 后台返回成功
				Message msg2 = this.fragment.handler.obtainMessage();
				msg2.what = 4;
				msg2.obj = content;
				this.fragment.handler.sendMessage(msg2);
			}
		} catch (Exception e) {
			// Every exception, from the post or from posting messages, is reported as message 10
			// with the exception attached.
			e.printStackTrace();
			this.fragment.progressDialog.cancel();
			Message msg4 = this.fragment.handler.obtainMessage();
			msg4.what = 10;
			msg4.obj = e;
			this.fragment.handler.sendMessage(msg4);
		}

	}
}
