package cn.selmezo.android.net;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 以表单 POST 提交, 返回响应流
 */
public class HttpPostTool {

	public static InputStream getInputStreamByPost(String url, Map<String, String> params, String encoding) throws Exception {
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (body.length() > 0) {
				body.append('&');
			}
			body.append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue(), encoding));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream os = conn.getOutputStream();
		os.write(body.toString().getBytes(encoding));
		os.close();
		int code = conn.getResponseCode();
		if (code != HttpURLConnection.HTTP_OK) {
			InputStream err = conn.getErrorStream();
			if (err != null) {
				err.close();
			}
			conn.disconnect();
			throw new Exception("post failed: " + code);
		}
		return conn.getInputStream();
	}
}
