/*
 * Finishes the category screen when the title's left image is tapped and plays the same push-right
 * animation pair as the article list's back button.
 */
package cn.selmezo.android.modules.college.activities;

import android.view.View;
import android.view.View.OnClickListener;

import cn.selmezo.android.R;

class CollegeMainBackListener implements OnClickListener {
	final CollegeMainActivity activity;

	CollegeMainBackListener(CollegeMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
		activity.overridePendingTransition(R.anim.push_right_in,
				R.anim.push_right_out);

	}
}
