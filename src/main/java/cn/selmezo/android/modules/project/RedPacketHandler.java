/*
 * Handles the outcome of the red-packet request using the extraJson that the fetch thread stored.
 */
package cn.selmezo.android.modules.project;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.selmezo.android.modules.useraction.UserActionTracker;

/** 处理红包请求结果 */
class RedPacketHandler extends Handler {
	final ProjectDetailActivity activity;
	RedPacketHandler(ProjectDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Success path: closes the loading dialog, records the event, shows the red-packet
		// background and opens the share helper with the redPacketMoney value.
		case 1:
			activity.dialog.cancel();
			UserActionTracker.track(activity.getApplicationContext(),
					"", activity.projectDetail.getPrjectid());
			activity.showRedPacketBackground();
			activity.shareHelper.setMessage(activity.extraJson.getString("redPacketMoney"));
			activity.shareHelper.show();
			break;
		case 2:
			// A null reply or empty info shows an alert with an empty message. Status "1" with
			// redPacketClaimed set offers the red-packet list. Any other case shows the server's
			// info text.
			if (activity.extraJson == null || TextUtils.isEmpty(activity.extraJson.getString("info"))) {
				activity.dialog.showWithButtonsAlt("", null, null);
			} else if ("1".equals(activity.extraJson.getString("status")) && activity.redPacketClaimed) {
				activity.dialog.cancel();
				// 提示已领取，可跳转到我的红包列表
				Dialog infoAlertDialog = new AlertDialog.Builder(activity)
					.setMessage("您已经领取过该项目红包了，可在个人中心查看。")
					.setPositiveButton("", new RedPacketPositiveListener(this))
					.setNegativeButton("", new RedPacketNegativeListener(this)).create();
				infoAlertDialog.setCanceledOnTouchOutside(true);
				infoAlertDialog.show();
			} else {
				activity.dialog.showWithButtonsAlt(activity.extraJson.getString("info"), null, null);
			}
		}
		// Cleared after every message, including codes other than 1 and 2.
		activity.fetchingFlag = false;
	}

}
