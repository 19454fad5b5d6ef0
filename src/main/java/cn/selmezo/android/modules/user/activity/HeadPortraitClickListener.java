/*
 * Opens HeadRivActivity when the head portrait is clicked. The account settings screen stays open
 * and no transition override is applied.
 */
package cn.selmezo.android.modules.user.activity;

import android.content.Intent;
import android.view.View;

class HeadPortraitClickListener implements View.OnClickListener {
	final AccountSettingActivity owner;

	HeadPortraitClickListener(AccountSettingActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this.owner, HeadRivActivity.class);
		this.owner.startActivity(intent);
	}
}
