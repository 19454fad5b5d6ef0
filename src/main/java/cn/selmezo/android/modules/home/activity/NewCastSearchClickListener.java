package cn.selmezo.android.modules.home.activity;

import android.content.Intent;
import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.college.activities.ArticleSearchActivity;

/**
 * The search icon opens the article search.
 */
class NewCastSearchClickListener implements View.OnClickListener {

	final BusinessNewCastActivity activity;

	NewCastSearchClickListener(BusinessNewCastActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, ArticleSearchActivity.class));
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
