package cn.selmezo.android.modules.project.util;

import com.fennolio.bal.util.HttpUtil;

public class HttpTextFetcher {

	/**
	 * GET body text, trimmed; failures are thrown as by HttpUtil.get.
	 */
	public static String fetch(String url) {
		return HttpUtil.get(url);
	}
}
