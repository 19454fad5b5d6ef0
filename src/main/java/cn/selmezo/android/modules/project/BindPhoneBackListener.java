/*
 * Back-button click handler for BindPhoneActivity. It hides the keyboard from the telephone field,
 * finishes the activity, then sets the right-slide transition, which Android applies only when it
 * is called right after finish.
 */
package cn.selmezo.android.modules.project;

import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.user.utils.ToastUtil;

class BindPhoneBackListener implements View.OnClickListener {

	final BindPhoneActivity activity;

	BindPhoneBackListener(BindPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View incomeButton) {
		ToastUtil.hideKeyboard(activity, activity.telephoneEdit);
		activity.finish();
		activity.overridePendingTransition(R.anim.push_right_in,
				R.anim.push_right_out);
	}
}
