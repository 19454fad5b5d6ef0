/*
 * Positive-button handler of the delete-collection dialog. It starts one DeleteCollectThread for
 * the bean whose row was long-pressed.
 */
package cn.selmezo.android.modules.user.upload;

import android.content.DialogInterface;

import cn.selmezo.android.modules.user.entity.CollectBean;

class CollectDeleteConfirmListener implements DialogInterface.OnClickListener {
	final CollectItemLongClickListener longClickListener;
	private final CollectBean bean;

	CollectDeleteConfirmListener(CollectItemLongClickListener longClickListener, CollectBean bean) {
		this.longClickListener = longClickListener;
		this.bean = bean;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// pendingFlag stops a second delete from starting while one is in flight. Nothing in this
		// listener clears it again, so a later delete depends on the flag being reset after the
		// result arrives.
		if (!this.longClickListener.adapter.fragment.pendingFlag) {
			this.longClickListener.adapter.fragment.pendingFlag = true;
			new DeleteCollectThread(this, bean).start();
		}
	}
}
