package cn.selmezo.android.modules.message.ui;

import android.content.Intent;
import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.user.activity.fragmentactivity.MyRedPackageActivity;

/**
 * The head row: opens the user's red packets.
 */
class RedPackageLayoutListener implements View.OnClickListener {

	final RedPackageMsgActivity activity;

	RedPackageLayoutListener(RedPackageMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, MyRedPackageActivity.class));
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
