/*
 * Background task that fetches the first-level categories and appends each one to
 * activity.firstNames. It then posts exactly one message to loadHandler: 1 on success, or 2 when
 * neither isWiFiActive nor isEdgeActive reports true, or when anything throws.
 */
package cn.selmezo.android.modules.project;

import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fennolio.bal.util.ConnectivityUtil;
import com.fennolio.bal.util.HttpUtil;

class MoreCategoryLoader implements Runnable {
	final MoreActivity activity;

	MoreCategoryLoader(MoreActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		Message msg = Message.obtain();
		try {
			if (!ConnectivityUtil.isWiFiActive()
					&& !ConnectivityUtil.isEdgeActive()) {
				msg.what = 2;
			} else {
				final String str = HttpUtil
						.get("http://api.store.example/app_api/api/v1/category/first");
				// An empty body leaves what at 0, which matches neither the success nor the
				// failure code.
				if (!TextUtils.isEmpty(str)) {
					JSONArray arr = JSONObject.parseArray(str);
					for (int i = 0; i < arr.size(); i++) {
						JSONObject js = arr.getJSONObject(i);
						String name = js.getString("secondTypeName");
						int typeId = js.getIntValue("typeId");
						// For example, name "Food" with typeId 12 becomes "Food;12".
						// MoreSecondLoader later splits on ";" to read the id back.
						name = name + ";" + typeId;
						activity.firstNames.add(name);
					}
					msg.what = 1;
				}
			}
		} catch (Exception e) {
			msg.what = 2;
		}
		activity.loadHandler.sendMessage(msg);
	}
}
