/*
 * Downloads version details as JSON in the background and builds a VersionInfo from them. On the
 * UI thread it tells the handler whether the server's verCode is greater than the installed code
 * from VersionConfig. The handler receives what 0 with the VersionInfo as obj for a newer version,
 * and what 1 otherwise, including when fetching or parsing failed.
 */
package cn.selmezo.android.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import cn.selmezo.android.pojo.VersionInfo;
import cn.selmezo.android.utils.HttpClientTool;
import cn.selmezo.android.utils.VersionConfig;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 服务器更新检查类
 */
public class UpdateCheckAsync extends
		AsyncTask<Void, Void, VersionInfo> {
	
	private Context mContext;

	private HttpClientTool client;

	private Handler mhandler;
	
	public UpdateCheckAsync(Context context,Handler handler) {
		mContext = context;
		client = new HttpClientTool();
		mhandler = handler;
	}

	@Override
	protected VersionInfo doInBackground(Void... params) {
		VersionInfo versionHttp = new VersionInfo();
		try {
			String url = "http://updates.example/android/app.json";
			String result = client.get(url);
			JSONObject jsonObject = new JSONObject(result);
			if(jsonObject != null) {
				versionHttp.setVerCode(jsonObject.getInt("verCode"));
				versionHttp.setVerName(jsonObject.getString("versionNo"));
				versionHttp.setDownUrl(jsonObject.getString("downLoadUrl"));
				JSONArray array = jsonObject.getJSONArray("content");
				String con = "";
				if(array != null) {
					for(int i = 0;i<array.length();i++) {
						// Numbers the content lines from 1; for example, the entries fix and speed
						// become 1.fix and 2.speed, each followed by a newline.
						con = con+(i+1)+"."+array.getString(i)+"\n";
					}
				}
				versionHttp.setInfo(con);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A missing key or bad JSON drops the whole result, so a partly parsed version is
			// never reported.
			return null;
		}
        return versionHttp;
	}

	@Override
	protected void onPostExecute(VersionInfo result) {
		super.onPostExecute(result);
		Message msg = new Message();
		if(result != null) {
			int newVerCode = result.getVerCode();
			int versionNumber = VersionConfig.getVerCode(mContext);
			// Equal codes count as no update.
			if(newVerCode > versionNumber) {
				msg.what = 0;
				msg.obj = result;
			}else {
				msg.what = 1;
			}
		}else {
			msg.what = 1;
		}
		mhandler.sendMessage(msg);
	}


	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
