/*
 * Handles a tap on claiming the shown project and does nothing unless the login check passes. A
 * missing user id shows a toast, and a missing phone number opens phone binding. Otherwise the
 * upload-project screen opens with "claim" as from and the project id, and a user action is
 * recorded.
 */
package cn.selmezo.android.modules.project;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.project.util.LoginChecker;
import cn.selmezo.android.modules.user.activity.fragmentactivity.MyUpLoadProjectActivity;
import cn.selmezo.android.modules.user.utils.ToastUtil;
import cn.selmezo.android.modules.useraction.UserActionTracker;

/** 点击认领此项目 */
class ClaimProjectClickListener implements View.OnClickListener {
	final ProjectDetailActivity activity;
	ClaimProjectClickListener(ProjectDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if (LoginChecker.checkLoggedIn(activity)) {
			if (TextUtils.isEmpty(AppPreferences.getUserId())) {
				ToastUtil.show(activity, "未找到您的用户ID，请重新登陆后再试");
			}else if(TextUtils.isEmpty(AppPreferences.getPhoneNum())){
				// 未绑定手机-》跳转到绑定手机号页面
				Intent intent = new Intent(activity, BindPhoneActivity.class);
				// The binding screen receives "Claim" as to and "ClaimProject" as from, all in one
				// Bundle. The pid comes from the loaded project detail rather than from the
				// activity's pid field.
				Bundle bundle = new Bundle();
				bundle.putString("to", "Claim");
				bundle.putString("from", "ClaimProject");
				bundle.putString("pid", activity.projectDetail.getPrjectid());
				intent.putExtras(bundle);
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}else{
				Intent intent = new Intent(activity, MyUpLoadProjectActivity.class);
				intent.putExtra("from", "claim");
				intent.putExtra("pid", activity.projectDetail.getPrjectid());
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				UserActionTracker.track(activity.getApplicationContext(),
						"", "");
			}
		}
	}

}
