/*
 * Drives the recall button: before success it submits a non-empty phone field or toasts, and once
 * RecallHandler marks the dialog sent, the same button closes it.
 */
package cn.selmezo.android.modules.project.dialog;

import android.view.View;
import android.widget.Toast;

class RecallClickListener implements View.OnClickListener {
	final RecallDialog dialog;
	
	RecallClickListener(RecallDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if(!dialog.sent){
			if(dialog.hasContent()){
				dialog.submit();
			} else {
				Toast.makeText(dialog.getContext(), "", Toast.LENGTH_SHORT).show();
			}
		} else {
			dialog.cancel();
		}
	}
}
