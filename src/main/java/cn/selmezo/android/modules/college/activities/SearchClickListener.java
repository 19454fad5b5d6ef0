/*
 * Opens ArticleSearchActivity from the category screen's right title image, using the momentary
 * animation for both the entering and the exiting transition.
 */
package cn.selmezo.android.modules.college.activities;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import cn.selmezo.android.R;

class SearchClickListener implements OnClickListener{
	final CollegeMainActivity activity;
	SearchClickListener(CollegeMainActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,ArticleSearchActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.momentary,R.anim.momentary);
	}
}
