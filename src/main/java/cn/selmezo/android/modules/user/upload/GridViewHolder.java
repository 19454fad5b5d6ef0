/*
 * Holds the two image views of one grid cell, so recycled cells skip repeated findViewById
 * lookups.
 */
package cn.selmezo.android.modules.user.upload;

import android.widget.ImageView;

public class GridViewHolder {
    public ImageView image;
    public ImageView deleteIcon;
    final PhotoGridAdapter owner;

    public GridViewHolder(PhotoGridAdapter adapter) {
        owner = adapter;
    }
}
