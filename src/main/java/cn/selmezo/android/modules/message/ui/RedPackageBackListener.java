package cn.selmezo.android.modules.message.ui;

import android.view.View;

import cn.selmezo.android.R;

class RedPackageBackListener implements View.OnClickListener {

	final RedPackageMsgActivity activity;

	RedPackageBackListener(RedPackageMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
