package cn.selmezo.android.modules.user.utils;

import com.fennolio.bal.util.HttpUtil;

import org.apache.http.HttpException;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.util.EntityUtils;

import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Map;

/**
 * 文件上传工具
 */
public class UploadUtils {

	/**
	 * 以 multipart/form-data 上传：文本参数加一个文件
	 */
	public static class MultipartUploader {
		private static MultipartUploader instance;

		public static synchronized MultipartUploader getInstance() {
			if (instance == null) {
				instance = new MultipartUploader();
			}
			return instance;
		}

		/**
		 * 返回响应正文；HTTP 状态不是 200 时抛出 HttpException
		 */
		public String upload(String url, Map params, byte[] data, String fileKey,
				String fileName) throws Exception {
			MultipartEntity entity = new MultipartEntity();
			Iterator it = params.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry item = (Map.Entry) it.next();
				entity.addPart((String) item.getKey(), new StringBody(
						String.valueOf(item.getValue()), Charset.forName("UTF-8")));
			}
			entity.addPart(fileKey, new ByteArrayBody(data, fileName));
			HttpPost post = new HttpPost(url);
			post.setEntity(entity);
			HttpResponse response = HttpUtil.getNewHttpClient().execute(post);
			if (response.getStatusLine().getStatusCode() != 200) {
				throw new HttpException("status code = "
						+ response.getStatusLine().getStatusCode());
			}
			return EntityUtils.toString(response.getEntity(), "UTF-8");
		}
	}
}
