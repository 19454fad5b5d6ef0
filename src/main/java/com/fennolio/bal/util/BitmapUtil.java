package com.fennolio.bal.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapUtil {

	/**
	 * Blocking download; call it off the main thread. Returns null on any failure.
	 */
	public static Bitmap getBitmapFromHttp(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url.replace(" ", "%20")).openConnection();
			conn.setConnectTimeout(HttpUtil.timeout);
			conn.setReadTimeout(HttpUtil.timeout);
			InputStream is = conn.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	public static Bitmap getBitmapFromResource(Resources res, int resId) {
		return BitmapFactory.decodeResource(res, resId);
	}
}
