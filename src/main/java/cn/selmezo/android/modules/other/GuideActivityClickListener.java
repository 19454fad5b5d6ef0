/*
 * Click handler for the guide screen: it opens MainActivity, finishes the guide activity it was
 * built with, and plays the left-push transition.
 */
package cn.selmezo.android.modules.other;

import android.content.Intent;
import android.view.View;

import cn.selmezo.android.R;

class GuideActivityClickListener implements View.OnClickListener {
	final GuideActivity guideActivity;

	GuideActivityClickListener(GuideActivity activity) {
		guideActivity = activity;
	}

	/** 跳转到主页 */
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(guideActivity, MainActivity.class);
		guideActivity.startActivity(intent);

		// Finishing here takes the guide screen off the back stack, so Back from the main screen
		// does not return to it.
		guideActivity.finish();

		// 动画效果
		guideActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
