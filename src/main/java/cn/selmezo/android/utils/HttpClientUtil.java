package cn.selmezo.android.utils;

import com.fennolio.bal.util.HttpUtil;

import org.apache.http.client.HttpClient;

/**
 * 共享的 HttpClient
 */
public class HttpClientUtil {
	private static HttpClientUtil instance;
	private HttpClient client;

	public static synchronized HttpClientUtil getInstance() {
		if (instance == null) {
			instance = new HttpClientUtil();
		}
		return instance;
	}

	public synchronized HttpClient getHttpClient() {
		if (client == null) {
			client = HttpUtil.getNewHttpClient();
		}
		return client;
	}
}
