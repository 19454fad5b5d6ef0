/*
 * Back handler for the more screen. It hides any soft keyboard open on titleText's window, then
 * finishes the activity and overrides the exit with the slide-right animation pair.
 */
package cn.selmezo.android.modules.project;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.selmezo.android.R;

class MoreBackListener implements View.OnClickListener {
	final MoreActivity activity;

	MoreBackListener(MoreActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// 隐藏软键盘
		imm.hideSoftInputFromWindow(activity.titleText.getWindowToken(), 0);
		activity.finish();
		activity.overridePendingTransition(R.anim.push_right_in,
				R.anim.push_right_out);
	}

}
