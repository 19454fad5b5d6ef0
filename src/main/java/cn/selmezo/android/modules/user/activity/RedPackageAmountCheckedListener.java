/*
 * Updates the amount and payment texts for the checked radio button: the first button shows 1000
 * and 10, the second 1500 and 20, and the third 1800 and 30.
 */
package cn.selmezo.android.modules.user.activity;

import android.widget.RadioGroup;

class RedPackageAmountCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final MyRedPackageUpdateActivity activity;
	RedPackageAmountCheckedListener(MyRedPackageUpdateActivity activity){this.activity=activity;}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Ids are compared in an if/else chain, and any other checked id leaves both texts
		// unchanged.
		if (checkedId == activity.radioButton1.getId()) {
			activity.updateMoneyTv.setText("1000");
			activity.updatePayMoneyTv.setText("10");
		} else if (checkedId == activity.radioButton2.getId()) {
			activity.updateMoneyTv.setText("1500");
			activity.updatePayMoneyTv.setText("20");
		} else if (checkedId == activity.radioButton3.getId()) {
			activity.updateMoneyTv.setText("1800");
			activity.updatePayMoneyTv.setText("30");
		}
	}
}
