/*
 * Receives QQ login results for QqShareHelper and passes them on to its LoginCallback. A zero
 * return code is success and hands over the SDK's current token; cancel, error, a nonzero code or
 * an unreadable response all count as failure. Each outcome is dropped when no callback is set,
 * though cancel still shows a toast.
 */
package cn.selmezo.android.modules.user.widget.helper;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

import cn.selmezo.android.modules.user.utils.ToastUtil;

class QqLoginListener implements IUiListener {
	final QqShareHelper owner;

	QqLoginListener(QqShareHelper owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel() {
		ToastUtil.show(owner.activity, "");
		if (owner.loginCallback != null) {
			owner.loginCallback.onLoginFailed();
		}
	}

	@Override
	public void onComplete(Object resp) {
		// The cast expects the SDK to pass an org.json JSONObject.
		JSONObject jsonResponse = (JSONObject) resp;
		try {
			int ret = jsonResponse.getInt("");
			// On success the token is read from the owner's Tencent instance, not from the
			// response.
			if (ret == 0) {
				if (owner.loginCallback != null){
					owner.loginCallback.onLoginSuccess(owner.tencent.getQQToken());
				}
			} else {
				if (owner.loginCallback != null) {
					owner.loginCallback.onLoginFailed();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			if (owner.loginCallback != null) {
				owner.loginCallback.onLoginFailed();
			}
		}
	}

	@Override
	public void onError(UiError e) {
		if (owner.loginCallback != null) {
			owner.loginCallback.onLoginFailed();
		}
	}
};
