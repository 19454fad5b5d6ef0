package cn.selmezo.android.modules.forum.utils;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * 一张待上传或已上传的图片。itemImage 是图片路径，bitmap 只在内存中，不随序列化保存
 */
public class ImageItem implements Serializable {
	private static final long serialVersionUID = 1L;
	public String itemImage;
	public String thumbnailPath;
	private transient Bitmap bitmap;

	/**
	 * 相册选出的图片只有路径，第一次取用时从 itemImage 解码
	 */
	public Bitmap getBitmap() {
		if (bitmap == null && itemImage != null) {
			bitmap = ImageLoader.decodeSampled(itemImage, 1024);
		}
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/**
	 * 同一路径的图片是同一张(相册每次打开都重新读出图片)
	 */
	@Override
	public boolean equals(Object other) {
		if (itemImage == null || !(other instanceof ImageItem)) {
			return this == other;
		}
		return itemImage.equals(((ImageItem) other).itemImage);
	}

	@Override
	public int hashCode() {
		return itemImage == null ? System.identityHashCode(this) : itemImage.hashCode();
	}
}
