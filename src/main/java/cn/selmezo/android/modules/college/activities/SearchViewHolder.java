/*
 * Keeps the four child views of one inflated search row so SearchResultAdapter can rebind a
 * recycled row without calling findViewById again.
 */
package cn.selmezo.android.modules.college.activities;

import android.widget.TextView;

import cn.selmezo.android.common.widget.CacheImageView;

class SearchViewHolder {
	public CacheImageView image;
	public TextView title;
	public TextView content;
	public TextView readCount;
	final SearchResultAdapter adapter;
	SearchViewHolder(SearchResultAdapter adapter){
		this.adapter = adapter;
	}
}
