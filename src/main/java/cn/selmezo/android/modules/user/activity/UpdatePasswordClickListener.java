/*
 * Opens UpdatePasswdActivity with a "from" extra chosen by the stored out user id: "SETTING" when
 * the id is null or empty, "UPDATE" otherwise.
 */
package cn.selmezo.android.modules.user.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.common.session.AppPreferences;

class UpdatePasswordClickListener implements View.OnClickListener {
	final AccountSettingActivity owner;

	UpdatePasswordClickListener(AccountSettingActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this.owner, UpdatePasswdActivity.class);

		// The out user id is logged under tag "TAG" here, and logged again inside the empty
		// branch.
		Log.i("TAG", "out" + AppPreferences.getOutUserId());
		if (TextUtils.isEmpty(AppPreferences.getOutUserId())) {
			Log.i("TAG", "out" + AppPreferences.getOutUserId());
			intent.putExtra("from", "SETTING");
		} else {
			intent.putExtra("from", "UPDATE");
		}
		this.owner.startActivity(intent);
		this.owner.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}
}
