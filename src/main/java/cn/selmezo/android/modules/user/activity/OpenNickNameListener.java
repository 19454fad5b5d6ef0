/*
 * Click handler on the account settings screen that starts NickNameModifyActivity with the
 * push-left animations, leaving AccountSettingActivity open beneath it.
 */
package cn.selmezo.android.modules.user.activity;

import android.content.Intent;
import android.view.View;

import cn.selmezo.android.R;

class OpenNickNameListener implements View.OnClickListener {
	final AccountSettingActivity activity;

	OpenNickNameListener(AccountSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, NickNameModifyActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}
}
