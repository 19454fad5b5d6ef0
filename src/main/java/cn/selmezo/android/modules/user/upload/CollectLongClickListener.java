/*
 * On a long press, builds and shows a yes/no dialog asking whether to delete this collection, and
 * hands the row's bean to ConfirmDeleteListener. The dialog is kept in the fragment's dialog
 * field.
 */
package cn.selmezo.android.modules.user.upload;

import android.app.AlertDialog;
import android.view.View;

import cn.selmezo.android.modules.user.entity.CollectBean;

class CollectLongClickListener implements View.OnLongClickListener {
	final CollectArticleAdapter adapter;
	private final CollectBean bean;

	CollectLongClickListener(CollectArticleAdapter adapter, CollectBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public boolean onLongClick(View v) {
		adapter.fragment.dialog = new AlertDialog.Builder(
				adapter.fragment.getActivity())
				.setMessage("是否删除此条收藏？")
				.setPositiveButton("是",
						new ConfirmDeleteListener(this, bean))
				.setNegativeButton("否", new CancelDeleteListener(this)).create();
		adapter.fragment.dialog.show();

		// Returning true consumes the long press, so the row's ordinary click listener does not
		// also fire.
		return true;
	}
}
