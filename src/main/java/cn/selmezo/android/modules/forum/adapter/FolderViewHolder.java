/*
 * Caches the child views of one folder row, so FolderAdapter looks them up once per inflated row
 * rather than on every bind.
 */
package cn.selmezo.android.modules.forum.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class FolderViewHolder {
	public ImageView fileImage;
	public ImageView fileBack;
	public ImageView chooseBack;
	public TextView name;
	public TextView fileNum;
	final FolderAdapter adapter;
	
	FolderViewHolder(FolderAdapter a) {
		adapter = a;
	}
}
