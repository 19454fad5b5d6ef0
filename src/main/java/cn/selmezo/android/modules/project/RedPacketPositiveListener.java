/*
 * Positive-button action of the already-claimed red-packet dialog: it opens the user's red-packet
 * list from the handler's activity with the slide-left transition, and the alert dialog's default
 * button handling closes the dialog.
 */
package cn.selmezo.android.modules.project;

import android.content.DialogInterface;
import android.content.Intent;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.user.activity.fragmentactivity.MyRedPackageActivity;

/** 领取该项目红包 -》跳转红包列表页 */
class RedPacketPositiveListener implements DialogInterface.OnClickListener {
	final RedPacketHandler handler;
	RedPacketPositiveListener(RedPacketHandler handler) {
		this.handler = handler;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent it = new Intent(handler.activity, MyRedPackageActivity.class);
		handler.activity.startActivity(it);
		handler.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

}
