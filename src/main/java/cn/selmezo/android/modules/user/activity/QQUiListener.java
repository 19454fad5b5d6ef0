/*
 * Receives the QQ profile reply and turns it into a quick-login request. A code of -1 posts
 * message 10 carrying the reply's msg text. A thrown exception posts message 10 with the
 * exception's message, a QQ error with the error message, and a cancel with an empty payload.
 * Otherwise it builds params from the nickname and avatar URL, derives a relevance id from that
 * URL, and calls startRequest with code 7.
 */
package cn.selmezo.android.modules.user.activity;

import android.os.Message;

import com.fennolio.bal.util.PackageUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import cn.selmezo.android.modules.user.utils.ChannelUtil;

class QQUiListener implements IUiListener {
    final PhoneQuickLoginQQCallback owner;

    QQUiListener(PhoneQuickLoginQQCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
        Message msg = owner.activity.handler.obtainMessage();
        msg.what = 10;
        msg.obj = "";
        owner.activity.handler.sendMessage(msg);
    }

    @Override
    public void onComplete(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        try {
            int code = jsonObject.getInt("");
            // A code of -1 stops here, and the reply's msg text goes to the handler.
            if (code == -1) {
                Message msg = owner.activity.handler.obtainMessage();
                msg.what = 10;
                msg.obj = jsonObject.getString("msg");
                owner.activity.handler.sendMessage(msg);
                return;
            }

            String nickname = jsonObject.getString("nickname");
            String figureurl_qq_2 = jsonObject.getString("figureurl_qq_2");
            // The relevance id is "qq" followed by a segment cut from the avatar URL; if the URL
            // lacks the expected parts the indexing throws and the catch posts message 10.
            String relevanceId = "qq"
                    + figureurl_qq_2.split("")[1].split("/")[1];

            Map<String, String> params = new HashMap<String, String>();
            params.put("nickname", nickname);
            params.put("relevanceId", relevanceId);
            // The full avatar URL is sent as the portrait.
            params.put("portrait", figureurl_qq_2);
            params.put("source", "qq");
            params.put("version", PackageUtil.getAppVersionName());
            params.put("channel", ChannelUtil.getChannel(owner.activity));
            owner.activity.startRequest(params, 7);
        } catch (Exception e) {
            e.printStackTrace();
            Message msg = owner.activity.handler.obtainMessage();
            msg.what = 10;
            // The exception's message becomes the payload of message 10, the same code as the
            // other failure paths.
            msg.obj = e.getMessage();
            owner.activity.handler.sendMessage(msg);
        }
    }

    @Override
    public void onError(UiError uiError) {
        Message msg = owner.activity.handler.obtainMessage();
        msg.what = 10;
        msg.obj = uiError.errorMessage;
        owner.activity.handler.sendMessage(msg);
    }
}
