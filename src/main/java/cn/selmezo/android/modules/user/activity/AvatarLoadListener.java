/*
 * Receives the result of a Universal Image Loader request that QuickLoginHandler starts after a
 * login succeeds, and passes the decoded avatar bitmap to AvatarCache.save.
 */
package cn.selmezo.android.modules.user.activity;

import android.graphics.Bitmap;
import android.view.View;

import cn.selmezo.android.modules.user.utils.AvatarCache;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class AvatarLoadListener extends SimpleImageLoadingListener {

	final QuickLoginHandler handler;

	AvatarLoadListener(QuickLoginHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view,
			final Bitmap loadedImage) {
		AvatarCache.save(loadedImage);

	}
}
