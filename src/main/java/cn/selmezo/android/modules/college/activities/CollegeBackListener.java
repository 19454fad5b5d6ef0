/*
 * Closes the article list screen when the title's left image is tapped, using the push-right
 * animation pair for the transition.
 */
package cn.selmezo.android.modules.college.activities;

import android.view.View;
import android.view.View.OnClickListener;

import cn.selmezo.android.R;

class CollegeBackListener implements OnClickListener {
	final CollegeActivity activity;

	CollegeBackListener(CollegeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.push_right_in,
				R.anim.push_right_out);

	}
}
