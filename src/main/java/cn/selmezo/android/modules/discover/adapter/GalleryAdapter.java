/*
 * RecyclerView adapter for a horizontal image gallery backed by a list of URL strings.
 * onCreateViewHolder inflates item_layout and stores its image view in an ImageViewHolder.
 * onBindViewHolder resets that view to the yyxq_dt placeholder, starts loading the URL and sizes
 * the view to the placeholder. A per-item click listener is attached only if an
 * OnItemClickListener was set before binding; GalleryClickListener forwards taps to it. setItems
 * swaps the list without notifying, so callers call notifyDataSetChanged.
 */
package cn.selmezo.android.modules.discover.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.selmezo.android.R;
import cn.selmezo.android.common.widget.CacheImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter {

    private List items;
    private Context context;
    private LayoutInflater inflater;
    OnItemClickListener itemClickListener;

    public GalleryAdapter(Context context, List items) {
        super();

        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;

    }

    /**
     * Decodes the placeholder drawable on each call to read its pixel size, then gives the view
     * exactly that width and height, so every gallery item has the same fixed size.
     */
    private void sizeViewToBitmap(View v) {
        Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.yyxq_dt);
        int height = bm.getHeight();
        int width = bm.getWidth();
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        lp.height = height;
        lp.width = width;
        v.setLayoutParams(lp);
    }

    /**
     * A URL not starting with "http" gets a fixed API base prefixed, and null becomes "". Unlike
     * the header loader, an empty URL is still passed on to displayImage.
     */
    private void loadImage(CacheImageView imageView, String url) {
        DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .delayBeforeLoading(1000)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .resetViewBeforeLoading(false)
                .showImageOnLoading(R.drawable.yyxq_dt)
                .displayer(new SimpleBitmapDisplayer())
                .build();
        url = url != null ? (url.startsWith("http") ? url : "http://api.78.cn/78_api" + url) : "";
        imageView.displayImage(url, imageOptions, null);
        sizeViewToBitmap(imageView);
    }

    public ImageViewHolder createImageViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(
                R.layout.item_layout, parent, false);
        ImageViewHolder viewHolder = new ImageViewHolder(view);

        viewHolder.image = (CacheImageView) view.findViewById(R.id.id_index_gallery_item_image);
        return viewHolder;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {

        this.itemClickListener = listener;
    }

    /**
     * The placeholder is set first because resetViewBeforeLoading is false, so a recycled view
     * would otherwise keep the previous item's image while loading. The position is captured at
     * bind time for the click listener.
     */
    public void bindViewHolder(final ImageViewHolder holder, final int position) {
        holder.image.setImageResource(R.drawable.yyxq_dt);
        String imageUrl = (String) items.get(position);
        loadImage(holder.image, imageUrl);
        // A listener set after an item is bound reaches only items bound later.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new GalleryClickListener(this, holder, position));
        }
    }

    /**
     * Replaces the reference only; no change notification is sent.
     */
    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ImageViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createImageViewHolder(parent, viewType);
    }
}
