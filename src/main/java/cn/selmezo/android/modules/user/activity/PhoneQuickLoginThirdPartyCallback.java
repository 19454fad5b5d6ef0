/*
 * Turns a third-party login result into a quick-login request. It copies nickname, portrait,
 * source and relevanceId from the JSON object into request params, adds the app version and
 * channel, and calls startRequest with code 11. Cancel and error both post message 10 to the
 * activity's handler.
 */
package cn.selmezo.android.modules.user.activity;

import com.alibaba.fastjson.JSONObject;
import com.fennolio.bal.util.PackageUtil;

import java.util.HashMap;
import java.util.Map;

import cn.selmezo.android.modules.user.utils.ChannelUtil;
import cn.selmezo.android.modules.user.widget.helper.QuickLoginCallback;

class PhoneQuickLoginThirdPartyCallback implements QuickLoginCallback {
    final PhoneQuickLoginActivity activity;

    PhoneQuickLoginThirdPartyCallback(PhoneQuickLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThirdPartyLogin(JSONObject object) {
        Map<String, String> param = new HashMap<String, String>();
        String nickname = object.getString("nickname");
        String portrait = object.getString("portrait");
        String source = object.getString("source");
        // Joining with "" turns a missing relevanceId into the text "null" instead of a null map
        // value.
        String relevanceId = "" + object.getString("relevanceId");
        param.put("nickname", nickname);
        param.put("relevanceId", relevanceId);
        param.put("portrait", portrait);
        param.put("source", source);
        param.put("version", PackageUtil.getAppVersionName());
        param.put("channel", ChannelUtil.getChannel(activity));
        // The QQ and Weibo flows call startRequest with codes 7 and 5 instead.
        activity.startRequest(param, 11);
    }

    @Override
    public void onThirdPartyCancel() {
        activity.handler.sendEmptyMessage(10);
    }

    @Override
    public void onThirdPartyError() {
        activity.handler.sendEmptyMessage(10);
    }
}
