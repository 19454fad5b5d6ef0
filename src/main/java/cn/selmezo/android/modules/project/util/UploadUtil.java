package cn.selmezo.android.modules.project.util;

import android.util.Base64;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * 语音上传：文件转Base64，POST到上传接口，GET文本（支持gzip）
 */
public class UploadUtil {

	/** 文件内容的Base64（不换行） */
	public static String encode(String path) throws IOException {
		InputStream is = new FileInputStream(path);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = is.read(buf)) != -1) {
			out.write(buf, 0, n);
		}
		is.close();
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}

	/** POST body (UTF-8), returns the response text */
	public static String upload(String url, String body) throws IOException {
		HttpPost post = new HttpPost(url);
		post.setEntity(new StringEntity(body, "UTF-8"));
		return execute(post, null);
	}

	/** GET with optional headers and charset (UTF-8 if null); null when it fails */
	public static String fetchText(String url, Map<String, String> headers, String charset) {
		HttpGet get = new HttpGet(url);
		if (headers != null) {
			for (Map.Entry<String, String> e : headers.entrySet()) {
				get.addHeader(e.getKey(), e.getValue());
			}
		}
		try {
			return execute(get, charset);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	private static String execute(HttpUriRequest request, String charset) throws IOException {
		DefaultHttpClient client = new DefaultHttpClient();
		request.addHeader("Accept-Encoding", "gzip");
		try {
			HttpEntity entity = client.execute(request).getEntity();
			Header encoding = entity.getContentEncoding();
			if (encoding != null && encoding.getValue().contains("gzip")) {
				entity = new GzipDecompressingEntity(entity);
			}
			return EntityUtils.toString(entity, charset == null ? "UTF-8" : charset);
		} finally {
			client.getConnectionManager().shutdown();
		}
	}
}
