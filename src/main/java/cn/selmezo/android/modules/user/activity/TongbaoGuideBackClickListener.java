package cn.selmezo.android.modules.user.activity;

import android.view.View;

class TongbaoGuideBackClickListener implements View.OnClickListener {

	final TongbaoGuideActivity activity;

	TongbaoGuideBackClickListener(TongbaoGuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
