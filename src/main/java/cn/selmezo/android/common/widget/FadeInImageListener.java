/*
 * Image-load listener that calls FadeInBitmapDisplayer.animate with duration 0 only the first time
 * a URI finishes loading. Any later completion of that URI, in any view, skips the call.
 */
package cn.selmezo.android.common.widget;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class FadeInImageListener extends SimpleImageLoadingListener {

	/**
	 * Static, so every instance shares it, and a URI recorded by one listener is skipped by all
	 * the others.
	 */
	static final List shownUris = Collections.synchronizedList(new LinkedList());

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !shownUris.contains(imageUri);
			if (firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 0);
				shownUris.add(imageUri);
			}
		}
	}
}
