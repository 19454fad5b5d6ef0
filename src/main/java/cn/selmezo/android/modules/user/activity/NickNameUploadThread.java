/*
 * Sends the edited nickname to the profile upload endpoint on a background thread, along with the
 * stored user id and login uuid. It reports back through the activity's handler. Message 1 is sent
 * when the JSON reply's respondcode is "1" and message 2 otherwise. If the request or parsing
 * throws, message 2 is sent with the exception attached.
 */
package cn.selmezo.android.modules.user.activity;

import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fennolio.bal.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

import cn.selmezo.android.common.session.AppPreferences;

class NickNameUploadThread extends Thread {
    final NickNameModifyActivity activity;

    NickNameUploadThread(NickNameModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        // Marks the request as in flight; NickNameHandler clears the flag when it handles the
        // result message.
        activity.isRequesting = true;
        try {

            Map<String, String> params = new HashMap<String, String>();
            params.put("userid", AppPreferences.getUserId());
            // When the nickname is null or empty it is left out of the params, and the userid and
            // uuid are still sent.
            if (activity.nickname != null && !TextUtils.isEmpty(activity.nickname)) {
                params.put("nickname", activity.nickname);
            }
            params.put("uuid", AppPreferences.getLoginUuid());

            String str = HttpUtil.post("https://api.portal.example/portal_api/api/v1/my/detail/upload/uuid", params);
            // A reply that cannot be parsed, or parses to null, makes these lines throw, and the
            // catch still sends message 2 so the handler clears the flag.
            JSONObject jsonObject = JSON.parseObject(str);
            String respondCode = jsonObject.getString("respondcode");
            if ("1".equals(respondCode)) {
                activity.handler.sendEmptyMessage(1);
            } else {
                activity.handler.sendEmptyMessage(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Message msg = Message.obtain();
            msg.what = 2;
            msg.obj = e;
            activity.handler.sendMessage(msg);
        }
    }
}
