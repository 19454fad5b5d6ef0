/*
 * Search button handler that opens ProjectSearchActivity, using the momentary animation for both
 * the enter and the exit.
 */
package cn.selmezo.android.modules.project;

import android.content.Intent;
import android.view.View;

import cn.selmezo.android.R;

class MoreSearchClickListener implements View.OnClickListener {
	final MoreActivity activity;

	MoreSearchClickListener(MoreActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ProjectSearchActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.momentary,
				R.anim.momentary);// 无转场动画
	}
}
