/*
 * Holds one gallery item view and its CacheImageView; GalleryAdapter assigns the image right after
 * building the holder.
 */
package cn.selmezo.android.modules.discover.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.selmezo.android.common.widget.CacheImageView;

public class ImageViewHolder extends RecyclerView.ViewHolder {
    /**
     * The constructor leaves this unset; GalleryAdapter assigns it in createImageViewHolder.
     */
    CacheImageView image;

    public ImageViewHolder(View itemView) {
        super(itemView);
    }
}
