/*
 * Applies the callback request result on the dialog's thread. Success hides the keyboard, sets
 * sent, shows the waiting message and hides the number field. Failures only toast, leaving the
 * dialog in the input state for another try.
 */
package cn.selmezo.android.modules.project.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

class RecallHandler extends Handler {
	
	final RecallDialog dialog;
	
	RecallHandler(RecallDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:// 返回成功
			InputMethodManager imm = (InputMethodManager) dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(dialog.submitButton.getWindowToken(), 0);
			// With sent true, RecallClickListener's next click cancels the dialog.
			dialog.sent = true;
			dialog.titleView.setText("您的电话已进入呼叫平台\n请耐心等待");
			dialog.replyEdit.setVisibility(View.GONE);
			dialog.submitButton.setText("");
			break;

		case 2:// 返回失败信息
			if (msg.obj != null) {
				if(msg.obj instanceof Exception){
					Exception ex = (Exception)msg.obj;
					if(ex.getMessage() != null && ex.getMessage().contains("net is not Active"))
						Toast.makeText(dialog.getContext(), "",
								Toast.LENGTH_SHORT).show();
				}else if (msg.obj instanceof String){
					Toast.makeText(dialog.getContext(), (String)msg.obj, Toast.LENGTH_SHORT).show();
				}
			} else
				Toast.makeText(dialog.getContext(), "", Toast.LENGTH_LONG).show();
			break;
		}
		// Cleared after every message so submit works again.
		dialog.submitting = false;
	}
}
