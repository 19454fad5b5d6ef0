/*
 * Turns the Weibo user profile reply into quick-login params and calls startRequest with code 5. A
 * Weibo exception posts message 10 to the activity's handler with the exception's message.
 */
package cn.selmezo.android.modules.user.activity;

import android.os.Message;

import cn.selmezo.android.modules.user.XlwbUser;
import cn.selmezo.android.modules.user.utils.ChannelUtil;

import com.alibaba.fastjson.JSONObject;
import com.fennolio.bal.util.PackageUtil;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import java.util.HashMap;
import java.util.Map;

class SinaRequestListener implements RequestListener {
    final PhoneQuickLoginSinaCallback owner;

    SinaRequestListener(PhoneQuickLoginSinaCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(String response) {
        // fastjson fills the XlwbUser properties from the matching JSON field names.
        XlwbUser xlwbUser = JSONObject.parseObject(response, XlwbUser.class);
        Map<String, String> param = new HashMap<String, String>();
        param.put("nickname", xlwbUser.getScreen_name());
        // The relevance id is "sina" plus the Weibo user id, e.g. id 12345 gives "sina12345".
        param.put("relevanceId", "sina" + xlwbUser.getId());
        param.put("portrait", xlwbUser.getAvatar_large());
        param.put("source", "");
        param.put("version", PackageUtil.getAppVersionName());
        param.put("channel", ChannelUtil.getChannel(owner.activity));
        owner.activity.startRequest(param, 5);
    }

    @Override
    public void onWeiboException(WeiboException exception) {
        Message msg = owner.activity.handler.obtainMessage();
        msg.what = 10;
        // Joining with "" makes a null exception message arrive as the text "null" rather than a
        // null payload.
        msg.obj = "" + exception.getMessage();
        owner.activity.handler.sendMessage(msg);
    }
}
