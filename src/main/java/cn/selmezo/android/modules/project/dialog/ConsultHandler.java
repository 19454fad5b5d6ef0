/*
 * Applies ConsultSubmitThread's result on the dialog's thread: what 1 is success, and what 2
 * carries an Exception, a server message String or null. Success and a server message both hide
 * the keyboard, clear the name and message, and close the dialog. An exception toasts only when
 * its text mentions an inactive network.
 */
package cn.selmezo.android.modules.project.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import cn.selmezo.android.modules.user.utils.ToastUtil;

class ConsultHandler extends Handler {
	
	final ConsultDialog dialog;
	
	ConsultHandler(ConsultDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:// 返回成功
			ToastUtil.show(dialog.getContext(), "");
			InputMethodManager imm = (InputMethodManager) dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(dialog.contentEdit.getWindowToken(), 0);
			dialog.cancel();
			dialog.clearInputs();
			break;

		case 2:// 返回失败信息
			if (msg.obj != null) {
				if (msg.obj instanceof Exception){
					Exception ex = (Exception)msg.obj;
					if(ex.getMessage() != null && ex.getMessage().contains("net is not Active"))
						ToastUtil.show(dialog.getContext(), "");
				} else if (msg.obj instanceof String){
					ToastUtil.show(dialog.getContext(),(String)msg.obj);
					InputMethodManager imm1 = (InputMethodManager) dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm1.hideSoftInputFromWindow(dialog.contentEdit.getWindowToken(), 0);
				    dialog.clearInputs();
					dialog.cancel();
				}
			} else
				Toast.makeText(dialog.getContext(), "", Toast.LENGTH_LONG).show();
			break;
		}
		// Cleared after every message, including unknown what values, so the next submit can
		// start.
		dialog.submitting = false;
	}
}
