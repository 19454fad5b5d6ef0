/*
 * Submits the consultation form on a button click, but only after ConsultDialog.validate passes.
 */
package cn.selmezo.android.modules.project.dialog;

import android.view.View;

class ConsultClickListener implements View.OnClickListener {
	final ConsultDialog dialog;
	
	ConsultClickListener(ConsultDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if(dialog.validate()){
			dialog.submit();
		}
	}
}
