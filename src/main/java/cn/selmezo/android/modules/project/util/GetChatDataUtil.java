/*
 * Collects chat helpers: a timestamp, per-user chat file names, hand-built JSON strings, soft
 * keyboard show and hide, and worker threads for voice download and contact lookup. Both runnables
 * receive this instance, so they can reach infocallback and realmNames, which are set through the
 * setters.
 */
package cn.selmezo.android.modules.project.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.selmezo.android.common.entity.base.BaseObject;
import cn.selmezo.android.common.session.AppPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class GetChatDataUtil extends BaseObject {

	// 交流频道组id
	public String channel = "20891";
	InfoCallback infocallback;
	public List realmNames;

	@SuppressLint("SimpleDateFormat")
	public String getCurrentTime() {
		// "HH" is a 24-hour field, so 13:05 and 01:05 format differently.
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sDateFormat.format(new Date());
	}

	public String buildAudioTag(float seconds, String path) {
		return "[audio duration=" + seconds + "]" + path + "[/audio]";
	}

	/**
	 * The user id is used, or "visitor" when it is null or empty, followed by suffix and ".txt". A
	 * null user with suffix "20891" gives "visitor20891.txt", and an empty suffix gives
	 * "visitor.txt". suffix must be non-null.
	 */
	public String getChatFileName(String suffix) {
		String name = "";
		if (AppPreferences.getUserId() == null) {
			name = "";
		} else {
			name = AppPreferences.getUserId();
		}

		if (name.equals("")) {
			name = "visitor";
		}

		if (suffix.equals("")) {
			return (name + ".txt");
		} else {
			return (name + suffix + ".txt");
		}

	}

	/**
	 * Builds the company info JSON array.
	 */
	public String buildCpInfoJson(String id_cpinfo, String id_admin, String id_group, String imgdata, String imgheard, String type) {
		// None of the values are escaped, so quotes in them would break the JSON.
		return "[{\"id_cpinfo\":\"" + id_cpinfo + "\",\"id_admin\":\"" + id_admin + "\",\"id_group\":\"" + id_group + "\",\"imgdata\":\"" + imgdata
				+ "\",\"imgheard\":\"" + imgheard + "\",\"type\":\"" + type + "\"}]";
	}

	// 关闭键盘事件
	public void hideKeyboard(Context context, View v) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0); // 强制隐藏键盘
	}

	// 下载声音文件
	public void downloadInBackground(final String url, final String mp3Url) {
		// The runnable receives mp3Url before url, the reverse of this method's parameter order.
		DownloadRunnable downloadRunnable = new DownloadRunnable(this, mp3Url, url);
		Thread downloadThread = new Thread(downloadRunnable);
		downloadThread.start();
	}

	/**
	 * 转换成的data数据更转成json获取mp3路径
	 * 
	 * @param data
	 * @return
	 */
	public String getMp3Url(String data) {
		// The top-level "data" value is itself a JSON string, so it is parsed a second time. "mp3"
		// is appended with no separator, so a url of "a/b." yields "a/b.mp3".
		JSONObject root = JSON.parseObject(data);
		String innerJson = root.getString("data");
		JSONObject jo = JSON.parseObject(innerJson);
		String mp3Url = jo.getString("url") + "mp3";

		return mp3Url;
	}

	// 打开键盘事件
	public void showKeyboard(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flag value 2 is InputMethodManager.SHOW_FORCED.
		imm.showSoftInput(view, 2);
	}

	/**
	 * 拼成登录连接
	 * 
	 * @return
	 */
	public String getLoginData() {
		// channel is inserted without quotes, so it must be numeric text. Username and password
		// are sent empty.
		return "5:::{\"name\":\"login\",\"args\":[{\"channel_id\":" + channel + ",\"username\":\"\",\"password\":\"\",\"usertype\":\"guester\",\"proto_ver\":1.0}]}";
	}

	/**
	 * Looks up the company's contact idCt on a worker thread; the info callback gets the answer.
	 */
	public void requestContactInfo(String idCt, String cpId) {
		new Thread(new ContactInfoRunnable(this, idCt, cpId)).start();
	}

	public void setInfoCallback(InfoCallback callback) {
		infocallback = callback;
	}

	public void setRealName(List realmNames) {
		this.realmNames = realmNames;
	}

}
