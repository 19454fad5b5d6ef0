/*
 * Routes a tap on the red-packet claim control by stored account state, and calls the activity's
 * fetch only when both a phone number and an out-user id are present.
 */
package cn.selmezo.android.modules.project;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.user.activity.UpdatePasswdActivity;

/** 点击事件：领取红包 */
class ClaimClickListener implements View.OnClickListener {
	final ProjectDetailActivity activity;
	ClaimClickListener(ProjectDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Checked first, so a user missing both values goes to phone binding; that redirect is
		// posted one second later on a Handler bound to the current thread's looper.
		if(TextUtils.isEmpty(AppPreferences.getPhoneNum())){
			// 未绑定手机-》跳转到绑定手机号页面
			new Handler().postDelayed(new BindPhoneRedirectRunnable(this), 1000);
		}else if(TextUtils.isEmpty(AppPreferences.getOutUserId())){
			// 跳转到修改密码页面
			Intent intent = new Intent(activity, UpdatePasswdActivity.class);
			if(TextUtils.isEmpty(AppPreferences.getOutUserId())){
				intent.putExtra("from", "REDPACKAGE");
			}
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}else{
			activity.tryFetchData();
		}
	}

}
