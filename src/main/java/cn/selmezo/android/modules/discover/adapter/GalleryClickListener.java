/*
 * Forwards a tap on one gallery item to the adapter's itemClickListener, passing the item view and
 * the position captured when the item was bound.
 */
package cn.selmezo.android.modules.discover.adapter;

import android.view.View;

class GalleryClickListener implements View.OnClickListener{
    final GalleryAdapter adapter;
    private final ImageViewHolder holder;
    private final int position;

    GalleryClickListener(GalleryAdapter adapter, ImageViewHolder holder, int position){
        this.adapter=adapter;
        this.holder=holder;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        // itemClickListener is read when the click happens, not when this object was created.
        adapter.itemClickListener.onItemClick(holder.itemView, position);
    }
}
