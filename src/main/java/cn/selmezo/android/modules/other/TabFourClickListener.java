/*
 * Click listener for the fourth tab: calls selectTab(4, 4), with no repeat-tap refresh.
 */
package cn.selmezo.android.modules.other;

import android.view.View;

class TabFourClickListener implements View.OnClickListener {

	final MainActivity activity;
	
	TabFourClickListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onClick(View view) {
		activity.selectTab(4,
				4);
	}
}
