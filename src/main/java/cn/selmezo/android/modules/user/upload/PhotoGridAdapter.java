/*
 * Feeds the photo grid from the shared ForumUploadCache.selectedImages list: one cell per picked
 * photo plus a trailing add cell, capped at five cells. refresh starts a background
 * ProgressRunnable, which advances the cache's processed counter and posts redraw messages to
 * refreshHandler, and that handler redraws on the main thread. In the "checking" source mode
 * delete icons are hidden and cells are disabled.
 */
package cn.selmezo.android.modules.user.upload;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.forum.utils.ForumUploadCache;
import cn.selmezo.android.modules.forum.utils.ImageItem;

public class PhotoGridAdapter extends BaseAdapter {
    final UploadProjectPicFragment owner;
    private LayoutInflater inflater;
    private int selected = -1;

    public PhotoGridAdapter(UploadProjectPicFragment fragment, Context c) {
        owner = fragment;
        inflater = LayoutInflater.from(c);
    }

    @SuppressLint("HandlerLeak")
    Handler refreshHandler = new GridRefreshHandler(this);

    public void refresh() {
        startProgressThread();
    }

    public void startProgressThread() {
        new Thread(new ProgressRunnable(this)).start();
    }

    @Override
    public int getCount() {
        // With 5 photos there is no add cell; otherwise, for example, 3 photos give 4 cells, the
        // last one being the add cell.
        return (ForumUploadCache.selectedImages.size() == 5) ? 5
                : (ForumUploadCache.selectedImages.size() + 1);
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_published_grida,
                    parent, false);
            holder = new GridViewHolder(this);
            holder.image = (ImageView) convertView
                    .findViewById(R.id.item_grida_image);
            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.item_dele_image);
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }
        // The cell at index size() is the add cell: it shows the upload image and never a delete
        // icon.
        if (position == ForumUploadCache.selectedImages.size()) {
            holder.image.setImageBitmap(BitmapFactory.decodeResource(owner
                    .getResources(), R.drawable.shangchuan_t));
            holder.deleteIcon.setVisibility(View.GONE);
            if (position == 5) {
                holder.image.setVisibility(View.GONE);
                holder.deleteIcon.setVisibility(View.GONE);
            }
        } else {
            holder.image.setImageBitmap(((ImageItem) ForumUploadCache.selectedImages.get(position))
                    .getBitmap());
            holder.deleteIcon.setVisibility(View.VISIBLE);
            holder.deleteIcon.setImageResource(R.drawable.ft_tp_g);
            // A new listener is set on each bind because a recycled view would otherwise keep the
            // position of the cell it showed before.
            holder.deleteIcon.setOnClickListener(new DeletePhotoClickListener(this, position));
        }
        // This runs after both branches, so checking mode hides the delete icon even on photo
        // cells.
        if (owner.sourceFrom.equals("checking")) {
            holder.deleteIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        // Disabling every cell in checking mode stops item clicks from reaching the grid's item
        // listener.
        return !owner.sourceFrom.equals("checking");
    }
}
