/*
 * Keeps the four child views of one inflated article row so ArticleAdapter can refill a recycled
 * row without looking them up again.
 */
package cn.selmezo.android.modules.college.activities;

import android.widget.TextView;

import cn.selmezo.android.common.widget.CacheImageView;

class ArticleViewHolder {
	public CacheImageView image;
	public TextView title;
	public TextView content;
	public TextView readCount;
	final ArticleAdapter adapter;
	ArticleViewHolder(ArticleAdapter adapter){
		this.adapter = adapter;
	}
}
