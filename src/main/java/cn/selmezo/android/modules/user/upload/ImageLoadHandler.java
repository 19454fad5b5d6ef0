/*
 * Receives messages on the thread where it was created and turns loaded bitmaps into ImageItem
 * entries on the upload fragment. Message 1 adds the bitmap to the host's imageItems and adds the
 * arg2 type code as text to imageTypes, so both lists grow together. Message 2 shows a failure
 * toast.
 */
package cn.selmezo.android.modules.user.upload;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.selmezo.android.modules.forum.utils.ImageItem;

import java.lang.ref.WeakReference;

/** 
 * 图片加载Handler
 */
@SuppressLint("HandlerLeak")
class ImageLoadHandler extends Handler {
	private WeakReference contextRef;
	final UploadProjectPicFragment imageHost;

	/**
	 * 持有宿主的引用，上下文只以弱引用保存
	 * 
	 * @param activity
	 * @param mContext
	 */
	public ImageLoadHandler(UploadProjectPicFragment activity,
			Context mContext) {
		imageHost = activity;
		contextRef = new WeakReference(mContext);
	}

	@Override
	public void handleMessage(Message msg) {
		// 通过弱引用获取可用的上下文引用对象
		Activity context = (Activity) contextRef.get();
		// Messages that arrive after the context has been collected are dropped, including the
		// failure toast.
		if (context == null) {
			return;
		}
		switch (msg.what) {
		case 1:
			ImageItem imageItem = new ImageItem();
			imageItem.setBitmap((Bitmap) msg.obj);
			imageHost.imageItems.add(imageItem);
			imageHost.imageTypes.add(msg.arg2 + "");
			break;
		case 2:
			Toast.makeText(imageHost.getContextSafe(), "图片未能正常显示！",
					Toast.LENGTH_SHORT).show();
			break;

		}
	}

}
