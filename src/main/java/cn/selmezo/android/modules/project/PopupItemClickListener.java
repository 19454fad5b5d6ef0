package cn.selmezo.android.modules.project;

import android.content.Intent;
import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.user.activity.AccountSettingActivity;
import cn.selmezo.android.modules.user.activity.MyHistoryActivity;
import cn.selmezo.android.modules.user.activity.MyMessageActivity;
import cn.selmezo.android.modules.user.activity.SettingActivity;
import cn.selmezo.android.modules.user.activity.fragmentactivity.MyRedPackageActivity;

/**
 * The menu's rows: 0 messages, 1 red packets, 2 history, 3 account, 4 settings.
 */
class PopupItemClickListener implements View.OnClickListener {

	private static final Class<?>[] TARGETS = { MyMessageActivity.class, MyRedPackageActivity.class,
			MyHistoryActivity.class, AccountSettingActivity.class, SettingActivity.class };

	final ProjectAskActivity activity;
	private final int index;

	PopupItemClickListener(ProjectAskActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		activity.startActivity(new Intent(activity, TARGETS[index]));
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
