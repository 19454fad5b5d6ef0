/*
 * Lists photo folders from the static AlbumActivity.contentList, one row per ImageBucket showing
 * its name, its image count and a thumbnail of its first image. Thumbnails load asynchronously
 * through ImageLoader and are applied by FolderImageLoadCallback only while the view's tag still
 * matches. Tapping a thumbnail opens that folder through FolderClickListener.
 */
package cn.selmezo.android.modules.forum.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.forum.photo.AlbumActivity;
import cn.selmezo.android.modules.forum.utils.ImageBucket;
import cn.selmezo.android.modules.forum.utils.ImageItem;
import cn.selmezo.android.modules.forum.utils.ImageLoadCallback;
import cn.selmezo.android.modules.forum.utils.ImageLoader;

public class FolderAdapter extends BaseAdapter {
	final String className = getClass().getSimpleName();
	private DisplayMetrics metrics;
	private Intent intent;
	Context context;
	ImageLoader imageLoader;
	/**
	 * Shared by all getView calls; each call points it at the holder of the row being bound.
	 */
	FolderViewHolder holder = null;
	ImageLoadCallback imageLoadCallback = new FolderImageLoadCallback(this);

	public FolderAdapter(Context context) {
		super();

		imageLoader = new ImageLoader();
		this.setContext(context);
	}

	/**
	 * context must be an Activity, because its intent and display metrics are read here.
	 */
	public void setContext(Context context) {
		this.context = context;
		intent = ((Activity) this.context).getIntent();
		metrics = new DisplayMetrics();
		((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
	}

	@Override
	public int getCount() {
		// A null folder list shows zero rows.
		return AlbumActivity.contentList == null ? 0 : AlbumActivity.contentList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the bucket.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			// Inflated with a null parent, so the layout params of the layout's root are not
			// applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.plugin_camera_select_folder, null);
			holder = new FolderViewHolder(this);
			holder.fileBack = (ImageView) (convertView.findViewById(R.id.file_back));
			holder.fileImage = (ImageView) (convertView.findViewById(R.id.file_image));
			holder.chooseBack = (ImageView) (convertView.findViewById(R.id.choose_back));
			holder.name = (TextView) (convertView.findViewById(R.id.name));
			holder.fileNum = (TextView) (convertView.findViewById(R.id.filenum));
			holder.fileImage.setAdjustViewBounds(true);
			holder.fileImage.setScaleType(ImageView.ScaleType.FIT_XY);
			convertView.setTag(holder);
		}else {
			holder = (FolderViewHolder) convertView.getTag();
		}
		// Marker path that stays in place when the bucket has no image list, and selects the
		// no-pictures drawable below.
		String path="android_hybrid_camera_default";
		if (((ImageBucket) AlbumActivity.contentList.get(position)).imageList!=null) {
			path = ((ImageItem) ((ImageBucket) AlbumActivity.contentList.get(position)).imageList.get(0)).itemImage;
			holder.name.setText(((ImageBucket) AlbumActivity.contentList.get(position)).bucketName);
			holder.fileNum.setText(((ImageBucket) AlbumActivity.contentList.get(position)).count+"");
		}
		
		if (path.contains("android_hybrid_camera_default")) {
			holder.fileImage.setImageResource(R.drawable.plugin_camera_no_pictures);
		}else {
			ImageItem item = (ImageItem) ((ImageBucket) AlbumActivity.contentList.get(position)).imageList.get(0);
			// The tag is set before loading so the callback can drop a bitmap that arrives after
			// this view has been recycled for another folder.
			holder.fileImage.setTag(item.itemImage);
			imageLoader.loadImage(holder.fileImage, item.thumbnailPath, item.itemImage, imageLoadCallback);
		}
		// Each bind attaches a new listener holding the current position, which replaces any
		// listener left from a recycled row.
		holder.fileImage.setOnClickListener(new FolderClickListener(this, position, intent, holder.chooseBack));
		return convertView;
	}

}
