/*
 * Finishes the complaint screen on click; calling overridePendingTransition right after finish
 * swaps in the right-push exit animations.
 */
package cn.selmezo.android.modules.user.activity;

import android.view.View;

import cn.selmezo.android.R;

class ProjectComplainBackListener implements View.OnClickListener {
	final MyProjectComplainActivity activity;
	ProjectComplainBackListener(MyProjectComplainActivity activity){this.activity=activity;}
	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
