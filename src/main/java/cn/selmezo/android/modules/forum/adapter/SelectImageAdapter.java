/*
 * Shows one folder's images in a grid, each with a toggle and a choose button that reflect whether
 * the image is in selectedItems. Thumbnails load through ImageLoader and are applied by
 * SelectImageLoadCallback after a tag check. Toggle taps go through CheckClickListener to the
 * OnItemCheckListener given to setCheckListener. The constructor keeps the caller's lists
 * themselves, so changes the caller makes to selectedItems appear on the next getView.
 */
package cn.selmezo.android.modules.forum.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ToggleButton;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.forum.utils.ImageItem;
import cn.selmezo.android.modules.forum.utils.ImageLoadCallback;
import cn.selmezo.android.modules.forum.utils.ImageLoader;

import java.util.ArrayList;

public class SelectImageAdapter extends BaseAdapter {
	final String className = getClass().getSimpleName();

	private Context context;
	private ArrayList selectedItems;
	ArrayList imageItems;
	private DisplayMetrics metrics;

	/**
	 * context must be an Activity, because display metrics are read from its window.
	 */
	public SelectImageAdapter(Context context, ArrayList imageItems, ArrayList selectedItems) {
		this.context = context;
		imageLoader = new ImageLoader();
		this.imageItems = imageItems;
		this.selectedItems = selectedItems;
		metrics = new DisplayMetrics();
        ((Activity)this.context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
	}
	
	public void setCheckListener(OnItemCheckListener listener) {
		this.checkListener = listener;
	}

	@Override
	public int getCount() {
		return imageItems.size();
	}

	@Override
	public Object getItem(int position) {
		return imageItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0.
		return 0;
	}
	
	ImageLoader imageLoader;
	OnItemCheckListener checkListener;
	ImageLoadCallback imageLoadCallback = new SelectImageLoadCallback(this);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SelectImageViewHolder holder;

		if (convertView == null) {
			holder = new SelectImageViewHolder(this);
			// Inflated against parent without attaching it, so the grid's layout params apply to
			// the row.
			convertView = LayoutInflater.from(context).inflate(R.layout.plugin_camera_select_imageview, parent, false);
			holder.imageView = (ImageView) convertView.findViewById(R.id.image_view);
			holder.toggleButton = (ToggleButton) convertView.findViewById(R.id.toggle_button);
			holder.chooseButton = (Button) convertView.findViewById(R.id.choosedbt);
			convertView.setTag(holder);
		} else {
			holder = (SelectImageViewHolder) convertView.getTag();
		}
		String path;
		// A position past the end of the list falls back to a marker path that shows the
		// no-pictures drawable.
		if (imageItems != null && imageItems.size() > position)
			path = ((ImageItem) imageItems.get(position)).itemImage;
		else
			path = "camera_default";

		if (path.contains("camera_default")) {
			holder.imageView.setImageResource(R.drawable.plugin_camera_no_pictures);
		} else {
			ImageItem item = (ImageItem) imageItems.get(position);
			holder.imageView.setTag(item.itemImage);
			imageLoader.loadImage(holder.imageView, item.thumbnailPath, item.itemImage, imageLoadCallback);
		}
		// Both tags hold the position, so CheckClickListener can locate the image after the row is
		// recycled.
		holder.toggleButton.setTag(position);
		holder.chooseButton.setTag(position);
		holder.toggleButton.setOnClickListener(new CheckClickListener(this, holder.chooseButton));
		// The checked state is set on every bind, because a recycled row keeps the previous
		// image's state; contains matches items using equals.
		if (selectedItems.contains(imageItems.get(position))) {
			holder.toggleButton.setChecked(true);
			holder.chooseButton.setVisibility(View.VISIBLE);
		}else{
			holder.toggleButton.setChecked(false);
			holder.chooseButton.setVisibility(View.GONE);
		}
		return convertView;
	}
}
