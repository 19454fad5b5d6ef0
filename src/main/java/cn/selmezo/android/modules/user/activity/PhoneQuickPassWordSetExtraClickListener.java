package cn.selmezo.android.modules.user.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import cn.selmezo.android.R;

/**
 * The eye icon: shows or hides the password, keeping the cursor at the end.
 */
class PhoneQuickPassWordSetExtraClickListener implements View.OnClickListener {

	final PhoneQuickPassWordSetActivity activity;
	private boolean shown = false;

	PhoneQuickPassWordSetExtraClickListener(PhoneQuickPassWordSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		shown = !shown;
		if (shown) {
			activity.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			activity.extraButton.setImageResource(R.drawable.eye_t);
		} else {
			activity.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
			activity.extraButton.setImageResource(R.drawable.eye);
		}
		activity.passwordInput.setSelection(activity.passwordInput.getText().length());
	}
}
