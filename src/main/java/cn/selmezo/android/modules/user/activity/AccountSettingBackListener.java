/*
 * Closes the account settings screen when its back control is clicked, playing the right-slide
 * animation pair as it leaves.
 */
package cn.selmezo.android.modules.user.activity;

import android.view.View;

import cn.selmezo.android.R;

class AccountSettingBackListener implements View.OnClickListener {
	final AccountSettingActivity owner;

	AccountSettingBackListener(AccountSettingActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		// overridePendingTransition has to follow finish directly so that Android applies this
		// pair instead of the default exit animation.
		this.owner.finish();
		this.owner.overridePendingTransition(R.anim.push_right_in,
				R.anim.push_right_out);
	}
}
