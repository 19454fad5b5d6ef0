/*
 * Click listener for the third tab: calls selectTab(3, 3), with no repeat-tap refresh.
 */
package cn.selmezo.android.modules.other;

import android.view.View;

class TabThreeClickListener implements View.OnClickListener {

	final MainActivity activity;
	
	TabThreeClickListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onClick(View view) {
		activity.selectTab(3,
				3);
	}
}
