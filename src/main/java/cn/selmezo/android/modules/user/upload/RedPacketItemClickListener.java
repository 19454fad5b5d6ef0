/*
 * Click listener the adapter attaches to each red packet row; it holds the adapter, and its
 * onClick body is empty, so a tap does nothing.
 */
package cn.selmezo.android.modules.user.upload;

import android.annotation.SuppressLint;
import android.view.View;

class RedPacketItemClickListener implements View.OnClickListener {
	final RedPacketAdapter adapter;

	RedPacketItemClickListener(RedPacketAdapter adapter) {
		this.adapter = adapter;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
	}
}
