/*
 * Holds the image, title and address views of one inflated franchisee row, so
 * FranchiseeListAdapter.getView can rebind a recycled row without finding the views again.
 */
package cn.selmezo.android.modules.project;

import android.widget.TextView;

import cn.selmezo.android.common.widget.CacheImageView;

class FranchiseeListViewHolder {
	final FranchiseeListAdapter adapter;
	public CacheImageView imageView;
	public TextView titleView;
	public TextView addressView;

	FranchiseeListViewHolder(FranchiseeListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
