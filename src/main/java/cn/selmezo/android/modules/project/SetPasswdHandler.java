/*
 * Handles on the main thread the results BindPasswordTask posts. what 2 closes the loading dialog
 * and parses the response JSON. For respondcode "1" it shows responddesc, saves the phone number,
 * clears the last consult name, finishes BindPhoneActivity when fromPage or pendingKey names a
 * claim, project detail, account setting or upload flow, stores a fixed out-user id and finishes
 * this activity. For "-1" it shows a retry error. what 3 closes the dialog and shows the exception
 * text.
 */
package cn.selmezo.android.modules.project;

import android.os.Handler;
import android.os.Message;

import cn.selmezo.android.application.App78Application;
import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.user.activity.AccountSettingActivity;
import cn.selmezo.android.modules.user.utils.ToastUtil;

import com.alibaba.fastjson.JSONObject;

class SetPasswdHandler extends Handler {

	final SetPasswdActivity activity;

	SetPasswdHandler(SetPasswdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 加载成功
		case 2:
			activity.loadingDialog.cancel();
			if (msg.obj != null) {
				JSONObject obj = null;
				try {
					obj = JSONObject.parseObject(msg.obj.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Unparseable JSON leaves obj null; the break leaves the switch without finishing
				// the activity, so the user can retry.
				if (obj == null) {
					ToastUtil.showError(activity.getApplicationContext(),
							"设置密码过程中出错，请重试");
					break;
				}
				String info = obj.getString("responddesc");
				// A respondcode other than "1" or "-1" gives no feedback and keeps the activity
				// open.
				String flag = obj.getString("respondcode");
				if (flag.equals("1")) {
					ToastUtil.show(activity.getApplicationContext(), info);
					AppPreferences.setPhoneNum(activity.phoneNumber);
					AppPreferences.setLastConsultName("");
					if (activity.fromPage.equals("ClaimProject")
							|| activity.pendingKey.equals("Claim")) {
						App78Application.getInstance().finishActivity(
								BindPhoneActivity.class.getName());
					} else if (activity.pendingKey
							.equals(ProjectDetailActivity.class.getName())
							|| activity.pendingKey
									.equals(AccountSettingActivity.class
											.getName())) {// 项目详情页、帐号管理页
						App78Application.getInstance().finishActivity(
								BindPhoneActivity.class.getName());
					} else if (activity.pendingKey.equals("upload")
							|| activity.fromPage.equals("upload")) {
						App78Application.getInstance().finishActivity(
								BindPhoneActivity.class.getName());
					}
					AppPreferences.setOutUserId("mimayoule123");
					activity.finish();
				} else if (flag.equals("-1")) {
					ToastUtil.showError(activity.getApplicationContext(),
							"设置密码过程中出错，请重试");
				}
			}
			break;
		// 加载失败
		case 3:
			activity.loadingDialog.cancel();
			ToastUtil.showError(activity.getApplicationContext(),
					msg.obj.toString());
			break;
		}
	}
}
