package cn.selmezo.android.modules.forum.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

/**
 * 相册图片加载：在后台线程按缩略图(没有时用原图)解码出小图，缓存后在主线程交给回调
 */
public class ImageLoader {
	private static final int THUMB_SIZE = 256;
	private static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(60);
	private final Handler handler = new Handler(Looper.getMainLooper());

	public void loadImage(final ImageView imageView, String thumbPath, final String sourcePath,
			final ImageLoadCallback callback) {
		final String path = TextUtils.isEmpty(thumbPath) ? sourcePath : thumbPath;
		if (TextUtils.isEmpty(path)) {
			return;
		}
		Bitmap cached = cache.get(path);
		if (cached != null) {
			callback.onImageLoaded(imageView, cached, sourcePath);
			return;
		}
		new Thread() {
			@Override
			public void run() {
				final Bitmap bitmap = decodeSampled(path, THUMB_SIZE);
				if (bitmap == null) {
					return;
				}
				cache.put(path, bitmap);
				handler.post(new Runnable() {
					@Override
					public void run() {
						callback.onImageLoaded(imageView, bitmap, sourcePath);
					}
				});
			}
		}.start();
	}

	/**
	 * 解码图片文件，边长缩到不超过 maxSide 的量级(按2的幂取样)；读不到时返回null
	 */
	public static Bitmap decodeSampled(String path, int maxSide) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		while (options.outWidth / (sample * 2) >= maxSide || options.outHeight / (sample * 2) >= maxSide) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}
}
