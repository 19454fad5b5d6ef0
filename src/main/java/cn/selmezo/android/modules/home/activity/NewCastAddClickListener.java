package cn.selmezo.android.modules.home.activity;

import android.content.Intent;
import android.view.View;

import cn.selmezo.android.R;

/**
 * "+": the tabs go to the ordering screen; its result (1234) reorders them.
 */
class NewCastAddClickListener implements View.OnClickListener {

	final BusinessNewCastActivity activity;

	NewCastAddClickListener(BusinessNewCastActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String[] titles = new String[activity.tabs.size()];
		for (int i = 0; i < titles.length; i++) {
			titles[i] = activity.tabs.get(i).getTitle();
		}
		Intent intent = new Intent(activity, BusinessOrderActivity.class);
		intent.putExtra("arrTabTitles", titles);
		activity.startActivityForResult(intent, 1234);
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
