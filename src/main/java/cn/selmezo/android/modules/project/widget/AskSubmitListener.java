package cn.selmezo.android.modules.project.widget;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import cn.selmezo.android.modules.user.utils.ToastUtil;

/**
 * Sends the question (not empty) on a worker thread; AskResultHandler shows the result.
 */
class AskSubmitListener implements View.OnClickListener {

	final AskDialog dialog;

	AskSubmitListener(AskDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		String question = dialog.askInput.getText().toString().trim();
		if (TextUtils.isEmpty(question)) {
			ToastUtil.showToast(dialog.getContext(), "请输入您的问题");
			return;
		}
		v.setEnabled(false);
		Handler handler = new AskResultHandler(dialog, v);
		new Thread(new AskSubmitTask(dialog.getProjectId(), question, handler)).start();
	}
}
