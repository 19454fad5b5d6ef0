/*
 * Click listener that closes the given about-us activity and then overrides its exit transition
 * with the right-slide animation pair.
 */
package cn.selmezo.android.modules.user.activity;

import android.view.View;

import cn.selmezo.android.R;

class AboutUsBackListener implements View.OnClickListener {
	AboutUsBackListener(AboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
		this.activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	final AboutUsActivity activity;
}
