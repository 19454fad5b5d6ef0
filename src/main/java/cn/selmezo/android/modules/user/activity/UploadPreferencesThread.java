/*
 * Worker thread that uploads the activity's joinedCodes together with the stored user id and login
 * uuid. It then reports to saveHandler: 1 when respondcode is "1", and 2 for any other code. When
 * the request or parsing throws, it sends 2 with the exception as obj. PreferenceSaveHandler
 * handles these messages on the main thread.
 */
package cn.selmezo.android.modules.user.activity;

import android.os.Message;
import android.text.TextUtils;

import cn.selmezo.android.common.session.AppPreferences;

import com.alibaba.fastjson.JSON;
import com.fennolio.bal.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

class UploadPreferencesThread extends Thread {

	final PreferenceSettingActivity activity;

	UploadPreferencesThread(PreferenceSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("userid", AppPreferences.getUserId());
			// A null or empty selection is sent as an empty preferences value rather than being
			// left out.
			if (this.activity.joinedCodes != null
					&& !TextUtils.isEmpty(this.activity.joinedCodes)) {
				params.put("preferences", this.activity.joinedCodes);
			} else {
				params.put("preferences", "");
			}
			params.put("uuid", AppPreferences.getLoginUuid());
			String result = HttpUtil.post("http://api.shop.example/shop_api/api/v1/my/detail/upload/uuid",
					params);
			// A result that does not parse to a JSON object makes this line throw, which takes the
			// exception path.
			String respcode = JSON.parseObject(result).getString("respondcode");
			if ("1".equals(respcode)) {
				this.activity.saveHandler.sendEmptyMessage(1);
			} else {
				this.activity.saveHandler.sendEmptyMessage(2);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Message message = Message.obtain();
			message.what=2;
			message.obj=e;
			this.activity.saveHandler.sendMessage(message);
		}
	}
}
