package cn.selmezo.android.pojo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新浪微博用户
 */
public class User {
	private long id;
	private String name;
	private String screenName;

	public User(JSONObject json) throws JSONException {
		id = json.getLong("id");
		name = json.optString("name");
		screenName = json.optString("screen_name");
	}

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getScreenName() {
		return screenName;
	}
}
