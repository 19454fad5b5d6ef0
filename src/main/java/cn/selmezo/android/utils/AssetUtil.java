package cn.selmezo.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/**
 * 读取程序自带 (assets) 的线下图片
 */
public class AssetUtil {

	public static Bitmap readPicFromAsset(Context context, String name) {
		try {
			InputStream is = context.getAssets().open(name);
			try {
				return BitmapFactory.decodeStream(is);
			} finally {
				is.close();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
