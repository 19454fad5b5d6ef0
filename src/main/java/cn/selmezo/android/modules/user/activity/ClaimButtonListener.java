/*
 * Handles a tap on the claim button of one project row in ClaimProjectAdapter. If the stored phone
 * number is empty, it schedules ClaimBindPhoneRunnable to run one second later. Otherwise it opens
 * MyUpLoadProjectActivity with from "claim" and the project id. Both paths start the next screen
 * from the adapter's activity with the same slide-in animation.
 */
package cn.selmezo.android.modules.user.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.user.activity.fragmentactivity.MyUpLoadProjectActivity;
import cn.selmezo.android.modules.user.entity.ClaimProjectBean;

class ClaimButtonListener implements View.OnClickListener {
	final ClaimProjectAdapter host;
	private final ClaimProjectBean claimBean;

	ClaimButtonListener(ClaimProjectAdapter host, ClaimProjectBean claimBean) {
		this.host = host;
		this.claimBean = claimBean;
	}

	@Override
	public void onClick(View v) {
		if (TextUtils.isEmpty(AppPreferences.getPhoneNum())) {
			
			//跳转到手机绑定
			Handler handler=new Handler();
			// The new Handler binds to the looper of the thread handling the click, so the
			// runnable runs on that thread after 1000 ms.
			handler.postDelayed(new ClaimBindPhoneRunnable(this, claimBean), 1000);
		} else {
			/** 填写认领资料* */
			Intent intent = new Intent(host.activity, MyUpLoadProjectActivity.class);
			intent.putExtra("from", "claim");
			intent.putExtra("pid", claimBean.getProjectid());
			host.activity.startActivity(intent);
			host.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	}
}
