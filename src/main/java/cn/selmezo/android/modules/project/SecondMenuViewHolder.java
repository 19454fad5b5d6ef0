/*
 * Holds a grid cell's CacheImageView in the cell's tag so that SecondMenuAdapter can rebind
 * recycled cells.
 */
package cn.selmezo.android.modules.project;

import cn.selmezo.android.common.widget.CacheImageView;

class SecondMenuViewHolder {

	final SecondMenuAdapter outer;

	SecondMenuViewHolder(
			SecondMenuAdapter adapter) {
		this.outer = adapter;
	}

	public CacheImageView imageView;
}
