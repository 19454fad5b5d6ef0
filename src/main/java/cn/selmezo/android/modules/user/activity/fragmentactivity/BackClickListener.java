/*
 * Closes the MyCollectionActivity it was built with. The transition is set right after finish so
 * that this exit uses the right-slide animations.
 */
package cn.selmezo.android.modules.user.activity.fragmentactivity;

import android.view.View;

import cn.selmezo.android.R;

class BackClickListener implements View.OnClickListener {
	final MyCollectionActivity activity;

	BackClickListener(MyCollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.push_right_in,
				R.anim.push_right_out);
	}
}
