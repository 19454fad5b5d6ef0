/*
 * Long-pressing a collected item shows a yes/no dialog asking whether to delete it. The confirm
 * and cancel buttons are handled by separate listener classes.
 */
package cn.selmezo.android.modules.user.upload;

import android.app.AlertDialog;
import android.view.View;

import cn.selmezo.android.modules.user.entity.CollectBean;

class CollectItemLongClickListener implements View.OnLongClickListener {
	final CollectAdapter adapter;
	private final CollectBean bean;

	CollectItemLongClickListener(CollectAdapter adapter, CollectBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public boolean onLongClick(View v) {
		// The dialog is kept in the fragment's dialog field, replacing any earlier one there.
		this.adapter.fragment.dialog = new AlertDialog.Builder(this.adapter.fragment.getActivity()).setMessage("是否删除此条收藏？")
				.setPositiveButton("是", new CollectDeleteConfirmListener(this, bean)).setNegativeButton("否", new CollectDeleteCancelListener(this)).create();
		this.adapter.fragment.dialog.show();
		// Returning true consumes the long press, so no ordinary click also fires for the same
		// gesture.
		return true;
	}
}
