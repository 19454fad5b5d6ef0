/*
 * Closes MyRedPackageUpdateActivity on click and applies the right-push animations in place of the
 * default exit transition.
 */
package cn.selmezo.android.modules.user.activity;

import android.view.View;

import cn.selmezo.android.R;

class RedPackageBackListener implements View.OnClickListener {
	final MyRedPackageUpdateActivity activity;
	RedPackageBackListener(MyRedPackageUpdateActivity activity){this.activity=activity;}
	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
