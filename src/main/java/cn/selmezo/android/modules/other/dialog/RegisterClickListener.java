/*
 * Forwards clicks on the register dialog's back image (back_iv) to the dialog's callback; any
 * other id is ignored.
 */
package cn.selmezo.android.modules.other.dialog;

import android.view.View;

import cn.selmezo.android.R;

class RegisterClickListener implements android.view.View.OnClickListener {
	final RegisterDialog dialog;
	
	RegisterClickListener(RegisterDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_iv:
			// Reads the callback at click time, so it must already be set.
			dialog.callback.onBack();
			break;

		default:
			break;
		}	
	}

}
