/*
 * Routes clicks on the push message dialog's buttons to its callback by view id: openbt confirms,
 * nobt cancels, and any other id does nothing.
 */
package cn.selmezo.android.modules.other.dialog;

import android.view.View;

import cn.selmezo.android.R;

class PushMessageClickListener implements android.view.View.OnClickListener {

	final PushMessageDialog dialog;
	
	PushMessageClickListener(PushMessageDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.openbt:
			// The callback field is read at click time, so setCallback must have been called
			// before a button is pressed.
			dialog.callback.onConfirm();
			break;
		case R.id.nobt:
			dialog.callback.onCancel();
			break;
		}
		
	}

}
