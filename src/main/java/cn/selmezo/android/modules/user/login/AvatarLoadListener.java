/*
 * Image-loader callback that, once a bitmap finishes loading, saves it into AvatarCache; every
 * other loading event keeps the empty default behaviour of SimpleImageLoadingListener.
 */
package cn.selmezo.android.modules.user.login;

import android.graphics.Bitmap;
import android.view.View;

import cn.selmezo.android.modules.user.utils.AvatarCache;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class AvatarLoadListener extends SimpleImageLoadingListener {

	final LoginHandler handler;
	
	AvatarLoadListener(LoginHandler handler) {
		this.handler = handler;
	}
	
	
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	
		AvatarCache.save(loadedImage);
	}
	
}
