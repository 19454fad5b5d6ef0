/*
 * Image-load listener for one grid cell. Once a non-null bitmap arrives, it sizes the view to the
 * placeholder width and height measured by SecondMenuAdapter. It then fades the view in over 150
 * ms only the first time this listener completes that URL.
 */
package cn.selmezo.android.modules.project;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import cn.selmezo.android.common.widget.FadeInImageListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class SecondMenuImageListener extends
		FadeInImageListener {

	final SecondMenuAdapter outer;

	private final int width;
	private final int height;
	
	/**
	 * Each contains or add call on this list is synchronized; it records the URLs this listener
	 * instance has already faded in.
	 */
	final List loadedUrls = Collections
			.synchronizedList(new LinkedList<String>());

	SecondMenuImageListener(SecondMenuAdapter adapter,
			int width, int height) {
		this.outer = adapter;
		this.width = width;
		this.height = height;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		super.onLoadingStarted(imageUri, view);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		if (bitmap != null) {
			// The cast requires the image view's parent to be a RelativeLayout; any other parent
			// throws ClassCastException.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
			params.width = width;
			params.height = height;
			view.setLayoutParams(params);
			// A repeat completion of the same URL still resizes the view but skips the fade.
			boolean firstDisplay = !loadedUrls.contains(imageUri);
			if (firstDisplay) {
				FadeInBitmapDisplayer.animate(view, 150);
				loadedUrls.add(imageUri);
			}
		}
	}
}
