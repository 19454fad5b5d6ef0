/*
 * Stores and reads bitmaps as files named by a cache key in the app's bitmap cache folder. Both
 * methods swallow failures: loading returns null when the file is missing or unreadable, and
 * saving only logs errors.
 */
package cn.selmezo.android.common.session;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.selmezo.android.config.AppConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class BitmapFileCache {
	
	public static Bitmap loadBitmap(String cacheKey) {
		Bitmap bitmap = null;
		try {
			InputStream fis = new FileInputStream(new File(AppConfig.bitmapCachePath + cacheKey));
			// decodeStream returns null for data it cannot decode, and the caller also gets that
			// null.
			bitmap = BitmapFactory.decodeStream(fis);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	
	public static void saveBitmap(String cacheKey, Bitmap bitmap) {
		File dir = new File(AppConfig.bitmapCachePath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File f = new File(AppConfig.bitmapCachePath + cacheKey);
		// Any old file under the same key is deleted before writing.
		if (f.exists()) {
			f.delete();
		}
		try {
            FileOutputStream fos = new FileOutputStream(f);
            // PNG is lossless, so the quality value 50 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 50, fos);
            fos.flush();
            fos.close();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
	}

}
