/*
 * Finishes image loading for a share and hands the result to ShareHandler. It stores a bitmap
 * under "bitmap" in shareParams, then posts the stored message code. The code is posted on success
 * and on failure alike, so the share always goes ahead.
 */
package cn.selmezo.android.modules.other;

import android.graphics.Bitmap;
import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.common.session.BitmapUtil2;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ShareImageLoadListener extends SimpleImageLoadingListener {
	final ShareActivity activity;
	
	/**
	 * The msg.what code that selects the share channel in ShareHandler.
	 */
	private final int messageWhat;
	ShareImageLoadListener(final ShareActivity activity, final int messageWhat) {
		this.activity = activity;
		this.messageWhat = messageWhat;
	}
	
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// Scales the loaded image to 144 by 144 to use as the share thumbnail.
		Bitmap thumb = BitmapUtil2.scaleBitmap(loadedImage, 144, 144, false);
		activity.shareParams.put("bitmap", thumb);
		// The bitmap is stored before the message is sent, so the handler finds it when it reads
		// shareParams.
		activity.shareHandler.sendEmptyMessage(messageWhat);
	}
	
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// 图片加载失败时使用默认图标
		Bitmap logo = BitmapUtil2.decodeSampledResource(activity.getApplicationContext(), R.drawable.logo);
		// The app logo stands in for the thumbnail so the share still has an image.
		activity.shareParams.put("bitmap", logo);
		activity.shareHandler.sendEmptyMessage(messageWhat);
	}
	
}
