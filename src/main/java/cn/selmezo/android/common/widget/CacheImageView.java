/*
 * A custom ImageView that displays images by URI through the shared Universal Image Loader
 * instance. init builds one default set of display options and one default FadeInImageListener,
 * and every displayImage call falls back to them. The options builder is kept as a field so a
 * subclass can override init, adjust the builder after super.init() and rebuild the options.
 */
package cn.selmezo.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

/**
 * 图片缓存显示控件
 */
public class CacheImageView extends ImageView {
	protected ImageLoader imageLoader;
	protected DisplayImageOptions options;
	protected FadeInImageListener firstListener;
	protected DisplayImageOptions.Builder optionsBuilder;

	public CacheImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public CacheImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CacheImageView(Context context) {
		super(context);
		init();
	}

	/**
	 * Called from every constructor. The defaults cache in memory and on disk, apply EXIF
	 * orientation, wait 1000 ms before loading, downsample by powers of two and keep the previous
	 * image until the new one arrives.
	 */
	protected void init(){
		imageLoader = ImageLoader.getInstance();
		optionsBuilder = new DisplayImageOptions.Builder();
		optionsBuilder.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
		.delayBeforeLoading(1000).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
		.resetViewBeforeLoading(false).displayer(new SimpleBitmapDisplayer());
		options = optionsBuilder.build();
		firstListener = new FadeInImageListener();
	}

	public void displayImage(String uri){
		imageLoader.displayImage(uri, this, options, firstListener);
	}

	/**
	 * A null options or a null listener argument falls back to the instance defaults, so callers
	 * can override just one of them.
	 */
	public void displayImage(String uri, DisplayImageOptions options,
	FadeInImageListener listener) {
		if (options == null) {
			options = this.options;
		}
		if (listener == null) {
			listener = firstListener;
		}
		imageLoader.displayImage(uri, this, options, listener);
	}

	public FadeInImageListener getFirstListener() {
		return firstListener;
	}


	public void setFirstListener(FadeInImageListener first_listener) {
		this.firstListener = first_listener;
	}


	/**
	 * Null is ignored, so the field always holds usable options.
	 */
	public void setOptions(DisplayImageOptions options) {
		if (options != null) {
			this.options = options;
		}
	}
}
