package cn.selmezo.android.utils;

import com.fennolio.bal.util.HttpUtil;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

/**
 * 旧版接口的 HTTP 工具: GET 把参数拼在地址后, POST 以表单提交; 返回响应正文
 */
public class HttpClientTool {

	public String get(String url, NameValuePair... params) throws Exception {
		if (params != null && params.length > 0) {
			url = url + (url.indexOf('?') < 0 ? "?" : "&") + URLEncodedUtils.format(Arrays.asList(params), "UTF-8");
		}
		return HttpUtil.get(url);
	}

	public String post(String url, NameValuePair... params) throws Exception {
		Map<String, String> form = new LinkedHashMap<String, String>();
		for (NameValuePair pair : params) {
			form.put(pair.getName(), pair.getValue() == null ? "" : pair.getValue());
		}
		return HttpUtil.post(url, form);
	}
}
