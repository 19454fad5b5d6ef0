/*
 * Click listener for tab 2, working like TabOneClickListener: select and open a retryDelay window,
 * or refresh tab 2's fragment on a repeat tap.
 */
package cn.selmezo.android.modules.other;

import android.view.View;

import cn.selmezo.android.modules.base.FragmentFactory;

class TabTwoClickListener implements View.OnClickListener {

	final MainActivity activity;
	
	TabTwoClickListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onClick(View view) {
		// hasInit is shared by tabs 1 and 2, so the index check keeps a tap from refreshing the
		// wrong tab.
		if ((activity.hasInit) && (activity.currentTabIndex == 2)) {
			activity.hasInit = false;
			activity.refreshFragment(FragmentFactory.getFragment(2));
		} else {
			activity.selectTab(2, 2);
			activity.hasInit = true;
			activity.handler.postDelayed(new ResetTabTwoFlagTask(this), activity.retryDelay);
		}
	}
}
