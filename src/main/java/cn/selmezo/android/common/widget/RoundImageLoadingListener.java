/*
 * Hands a finished load to a RoundImageView. It stores the bitmap in the view's field and sends
 * message 1 to the view's handler, which sets the image. Null bitmaps are dropped.
 */
package cn.selmezo.android.common.widget;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class RoundImageLoadingListener extends SimpleImageLoadingListener {

	final RoundImageView roundImageView;

	RoundImageLoadingListener(RoundImageView roundImageView) {
		this.roundImageView = roundImageView;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			// The field has to be set before the message is sent, because the handler reads it
			// when it handles message 1.
			roundImageView.bitmap = loadedImage;
			roundImageView.handler.sendEmptyMessage(1);
		}
	}
}
