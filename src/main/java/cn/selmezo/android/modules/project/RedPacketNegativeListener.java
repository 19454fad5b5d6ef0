/*
 * Negative-button action of the already-claimed red-packet dialog, which only cancels that dialog.
 */
package cn.selmezo.android.modules.project;

import android.content.DialogInterface;

/** 领取该项目红包 -》关闭当前弹框 */
class RedPacketNegativeListener implements DialogInterface.OnClickListener {
	final RedPacketHandler handler;
	RedPacketNegativeListener(RedPacketHandler handler) {
		this.handler = handler;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
