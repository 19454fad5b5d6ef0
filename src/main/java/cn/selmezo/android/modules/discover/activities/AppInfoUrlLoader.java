/*
 * Background job that fetches download details for the given id and stores the JSON in
 * detailsJson. It posts code 1 to galleryHandler, or code 0 when the response parses to null or
 * the request throws.
 */
package cn.selmezo.android.modules.discover.activities;

import com.alibaba.fastjson.JSON;
import com.fennolio.bal.util.HttpUtil;

/**
 * 加载应用下载地址
 */
class AppInfoUrlLoader implements Runnable {
	/**
	 * Sent as the id query parameter; it is not used as a full URL.
	 */
	private final String url;
	
	final AppInfoActivity activity;
	
	AppInfoUrlLoader(AppInfoActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}
	@Override
	public void run() {
		try {
			activity.detailsJson = JSON
					.parseObject(HttpUtil
							.get("http://api.service.example/service_api/api/v1/findAPP/getUrl?id="
									+ url));

			if (null != activity.detailsJson) {
				activity.galleryHandler.sendEmptyMessage(1);
			} else {
				activity.galleryHandler.sendEmptyMessage(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.galleryHandler.sendEmptyMessage(0);
		}
	}
	
}
