/*
 * Fetches a hash text from a fixed server address in the background and compares it, trimmed, with
 * the trimmed UpdateFileHash value in the default shared preferences. The handler receives what 0
 * with the server text as obj when they differ, and what 1 when they match or the fetch failed.
 */
package cn.selmezo.android.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;

import cn.selmezo.android.utils.HttpClientTool;

/**
 * 离线数据检查更新类
 */
public class OfflineDateCheckAsync extends
		AsyncTask<Void, Void,String> {

	private Context mContext;
	
	private HttpClientTool client;

	private Handler mhandler;

	public OfflineDateCheckAsync(Context context,Handler handler) {
		mContext = context;
		client = new HttpClientTool();
		mhandler = handler;
	}
	

	@Override
	protected String doInBackground(Void... arg) {
		String hashString = null;
		try {
			String url = "http://updates.example/android/app/offline.ver";
			// Any exception, network failure included, leaves the result null, and that is
			// reported as no update.
			hashString = client.get(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
        return hashString;
	}


	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		Message msg = new Message();
		if(result != null) {
			Log.d("OfflineDateCheckAsync", "本地hash:" + PreferenceManager.getDefaultSharedPreferences(mContext).getString("UpdateFileHash", "").trim() + " 服务器hash:"+result); 
			if(!result.trim().equals(PreferenceManager.getDefaultSharedPreferences(mContext).getString("UpdateFileHash", "").trim())) {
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
