/*
 * Sets a loaded bitmap on a grid cell only if the first extra parameter equals the view's tag, so
 * a result that arrives after the cell was recycled is discarded.
 */
package cn.selmezo.android.modules.forum.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.selmezo.android.modules.forum.utils.ImageLoadCallback;

class SelectImageLoadCallback implements ImageLoadCallback {
	
	final SelectImageAdapter adapter;
	
	SelectImageLoadCallback(SelectImageAdapter a) {
		adapter = a;
	}

	@Override
	public void onImageLoaded(ImageView imageView, Bitmap bitmap, Object... params) {
		// Null views and failed loads with no bitmap are ignored.
		if (imageView != null && bitmap != null) {
			String url = (String) params[0];
			if (url != null && url.equals((String) imageView.getTag())) {
				imageView.setImageBitmap(bitmap);
			}
		}
	}
}
