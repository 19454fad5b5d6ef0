/*
 * Image-loading listener for ImageItemFragment: when a bitmap arrives it hides the progress bar,
 * shows the image view, and fades the image in only the first time this listener sees that URI.
 */
package cn.selmezo.android.modules.other;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class FadeInLoadingListener extends SimpleImageLoadingListener {
    /**
     * URIs already faded in by this instance; the synchronized wrapper locks each single contains
     * or add call.
     */
    final List<String> shownUrls = Collections.synchronizedList(new LinkedList<String>());
    final ImageItemFragment fragment;

    FadeInLoadingListener(ImageItemFragment imageItemFragment) {
        fragment = imageItemFragment;
    }

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		// A null bitmap leaves the progress bar visible and the image view unchanged.
		if (loadedImage != null) {
			fragment.loadingBar.setVisibility(View.GONE);
			fragment.imageView.setVisibility(View.VISIBLE);
			// 同一张图片只在第一次显示时淡入
			boolean firstDisplay = !shownUrls.contains(imageUri);
			if (firstDisplay) {
				FadeInBitmapDisplayer.animate(fragment.imageView, 0);
				shownUrls.add(imageUri);
			}
		}
	}


}
