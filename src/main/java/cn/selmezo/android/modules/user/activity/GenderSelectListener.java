package cn.selmezo.android.modules.user.activity;

import cn.selmezo.android.modules.user.widget.OnSexClickListener;

/** 性别选择：男(2) 上传 "1"，女(3) 上传 "0" */
class GenderSelectListener implements OnSexClickListener {
	final AccountSettingActivity owner;

	GenderSelectListener(AccountSettingActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onOptionSelected(int position) {
		if (position == 2) {
			owner.uploadFile("1");
		} else if (position == 3) {
			owner.uploadFile("0");
		}
	}
}
