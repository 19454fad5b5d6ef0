package cn.selmezo.android.modules.forum.photo;

import android.view.View;

import cn.selmezo.android.R;

/**
 * 回到文件夹列表，勾选保留
 */
class PhotoBackListener implements View.OnClickListener {
	final ShowAllPhoto owner;

	PhotoBackListener(ShowAllPhoto activity) {
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
		owner.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
