/*
 * Click listener for tab 1: a tap selects it and opens a refresh window of retryDelay; a second
 * tap within that window while tab 1 is current refreshes its fragment.
 */
package cn.selmezo.android.modules.other;

import android.view.View;

import cn.selmezo.android.modules.base.FragmentFactory;

class TabOneClickListener implements View.OnClickListener {

	final MainActivity activity;
	
	TabOneClickListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onClick(View view) {
		// 短时间内再次点击当前标签时刷新页面
 		if ((activity.hasInit) && (activity.currentTabIndex == 1)) {
			activity.hasInit = false;
			activity.refreshFragment(FragmentFactory
					.getFragment(1));
		} else {
			activity.selectTab(1, 1);
			activity.hasInit = true;
			// ResetTabOneFlagTask clears hasInit after retryDelay, so a later tap selects again
			// instead of refreshing.
			activity.handler.postDelayed(new ResetTabOneFlagTask(this), activity.retryDelay);
		}
	}
}
