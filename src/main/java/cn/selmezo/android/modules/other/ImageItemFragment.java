/*
 * Fragment showing one image in a GestureImageView, with a loading ProgressBar, where a tap on the
 * image finishes the activity. setImageUrl has to be called before the view is created, because
 * onCreateView loads imageUrl at once. initView builds the loader, display options and listener
 * that showImage uses. Fading in is handled by FadeInLoadingListener, not by the displayer.
 */
package cn.selmezo.android.modules.other;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cn.selmezo.android.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.polites.android.GestureImageView;

/**
 * 显示单张图片的Fragment（有加载进度条），点击图片关闭所在的Activity
 */
public class ImageItemFragment extends Fragment {
	/**
	 * Package-private so FadeInLoadingListener can switch the visibility of these two views.
	 */
	ProgressBar loadingBar;
	GestureImageView imageView;
	private String imageUrl;
	/**图片读取类**/
	private ImageLoader imageLoader;
	/**读取图片的配置和获取**/
	private DisplayImageOptions.Builder optionsBuilder;
	/**显示图片的配置**/
	private DisplayImageOptions displayOptions;
    /**图片加载监听类**/
	private SimpleImageLoadingListener loadingListener;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.images_view_item, container, false);
        /**
         * 初始化布局
         */
		initView(rootView);
		// Must follow initView, since showImage uses the loader, options and listener that it
		// creates.
		showImage(imageView,imageUrl);
		return rootView;
	}
	
	/**
	 * 初始化布局
	 * @param view 根布局
	 */
	private void initView(View view) {
		loadingBar = (ProgressBar) view.findViewById(R.id.imageView_loading_pb);
		imageView = (GestureImageView) view.findViewById(R.id.imageView_item_giv);
		imageView.setOnClickListener(new FinishClickListener(this));
		
		//获取图片信息和图片显示优化
		imageLoader = ImageLoader.getInstance();
		optionsBuilder = new DisplayImageOptions.Builder();
		// Caches in memory and on disk, follows EXIF orientation, waits 1000 ms before loading,
		// downsamples by powers of two, and keeps the old image while loading.
		displayOptions = optionsBuilder.cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.delayBeforeLoading(1000)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.resetViewBeforeLoading(false)
				.displayer(new SimpleBitmapDisplayer()) //直接显示，无动画
				.build();
		// Created per fragment, so its record of faded-in URIs covers only this fragment.
		loadingListener = new FadeInLoadingListener(this);
	}
	
	/**
	 * 加载并显示图片
	 * @param imageView 显示图片的控件
	 * @param imageUrl 图片地址
	 */
	public void showImage(ImageView imageView, String imageUrl) {
		// Uses the fields from initView and ignores the fragment's own imageView field in favour
		// of the argument.
		imageLoader.displayImage(imageUrl, imageView, displayOptions, loadingListener);
	}
	
	/**
	 * 设置显示图片的路径
	 * @param imageUrl the imageUrl to set
	 */
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
