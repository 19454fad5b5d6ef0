package cn.selmezo.android.modules.forum.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * ImageLoader 在主线程上交回解码好的图片；params[0] 是原图路径
 */
public interface ImageLoadCallback {
	public void onImageLoaded(ImageView imageView, Bitmap bitmap, Object... params);
}
