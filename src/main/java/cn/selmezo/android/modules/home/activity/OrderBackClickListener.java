package cn.selmezo.android.modules.home.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.selmezo.android.R;

/**
 * Back: the channel order as the user left it is stored ("titleList" / "titleStr", titles joined
 * by commas) and handed back to the caller.
 */
class OrderBackClickListener implements View.OnClickListener {

	final BusinessOrderActivity activity;

	OrderBackClickListener(BusinessOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.getSharedPreferences("titleList", Context.MODE_PRIVATE).edit()
				.putString("titleStr", TextUtils.join(",", activity.tabTitles)).commit();
		activity.setResultForCaller();
		activity.finish();
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
