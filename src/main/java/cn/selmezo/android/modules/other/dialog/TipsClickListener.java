/*
 * Maps clicks on the tips dialog's openbt and nobt buttons to the callback's onConfirm and
 * onCancel; other ids are ignored.
 */
package cn.selmezo.android.modules.other.dialog;

import android.view.View;

import cn.selmezo.android.R;

class TipsClickListener implements android.view.View.OnClickListener {

	final TipsDialog dialog;
	
	TipsClickListener(TipsDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.openbt:
			// The callback is read at click time, so it must be set by then.
			dialog.callback.onConfirm();
			break;
		case R.id.nobt:
			dialog.callback.onCancel();
			break;
		}
		
	}

}
