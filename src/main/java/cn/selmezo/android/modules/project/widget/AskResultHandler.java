package cn.selmezo.android.modules.project.widget;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.selmezo.android.modules.user.utils.ToastUtil;

import com.alibaba.fastjson.JSONObject;

/**
 * 1: respondcode "1" closes the dialog and clears it; otherwise (or 2) the error is shown.
 */
class AskResultHandler extends Handler {

	final AskDialog dialog;
	private final View submitButton;

	AskResultHandler(AskDialog dialog, View submitButton) {
		this.dialog = dialog;
		this.submitButton = submitButton;
	}

	@Override
	public void handleMessage(Message msg) {
		submitButton.setEnabled(true);
		if (msg.what == 1 && isSuccess(msg.obj)) {
			ToastUtil.showToast(dialog.getContext(), "提问成功，请等待回答");
			dialog.askInput.setText("");
			dialog.dismiss();
		} else {
			ToastUtil.showError(dialog.getContext(), "提问失败，请重试");
		}
	}

	private static boolean isSuccess(Object body) {
		try {
			JSONObject json = JSONObject.parseObject(String.valueOf(body));
			return json != null && "1".equals(json.getString("respondcode"));
		} catch (RuntimeException e) {
			return false;
		}
	}
}
