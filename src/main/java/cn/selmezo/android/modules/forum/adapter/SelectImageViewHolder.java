/*
 * Caches the child views of one grid cell, so SelectImageAdapter looks them up once per inflated
 * cell rather than on every bind.
 */
package cn.selmezo.android.modules.forum.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ToggleButton;

class SelectImageViewHolder {
	public ImageView imageView;
	public ToggleButton toggleButton;
	public Button chooseButton;
	final SelectImageAdapter adapter;
	
	SelectImageViewHolder(SelectImageAdapter a) {
		adapter = a;
	}
}
