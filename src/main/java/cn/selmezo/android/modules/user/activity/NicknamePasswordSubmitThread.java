/*
 * Sends the nickname, password, phone number, auth code, token and device details to the profile
 * endpoint on a background thread. When respondcode is "1" it saves the returned user id and uuid
 * plus the nickname and phone number in AppPreferences. It also marks the user as logged in, and
 * not as a guest or third-party login. It then posts message 1 and records a tracking event. Any
 * other code posts message 2, and a thrown exception posts message 2 with the exception attached.
 */
package cn.selmezo.android.modules.user.activity;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fennolio.bal.util.HttpUtil;
import com.fennolio.bal.util.PackageUtil;

import java.util.HashMap;
import java.util.Map;

import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.useraction.UserActionTracker;
import cn.selmezo.android.modules.user.utils.ChannelUtil;

class NicknamePasswordSubmitThread extends Thread {
    final NicknamePasswordSubmitClickListener owner;

    NicknamePasswordSubmitThread(NicknamePasswordSubmitClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        super.run();
        // Read once up front so the nickname saved on success is the same trimmed value that is
        // sent.
        String nickname = owner.activity.nicknameEdit.getText().toString().trim();
        Map<String, String> parms = new HashMap<String, String>();
        parms.put("nickname", owner.activity.nicknameEdit.getText()
                .toString().trim());
        // The password is trimmed as well, so leading or trailing spaces are not sent.
        parms.put("password", owner.activity.passwordEdit.getText()
                .toString().trim());
        parms.put("phonenum", owner.activity.phoneNum);
        parms.put("channel", ChannelUtil.getChannel(owner.activity));
        parms.put("version", PackageUtil.getAppVersionName());
        parms.put("deviceId", AppPreferences.getOrCreateDeviceId());
        parms.put("authcode", owner.activity.authCode);
        parms.put("token", AppPreferences.getToken());

        try {
            String jsonstr = HttpUtil.post("https://api.portal.example/portal_api/api/v1/my/profile/uuid",
                    parms);
            JSONObject jsonObject = JSON.parseObject(jsonstr);
            String respondCode = jsonObject.getString("respondcode");
            if ("1".equals(respondCode)) {
                // 登录成功保存用户信息
                AppPreferences.setUserId(jsonObject.getString("userid"));
                AppPreferences.setOutUserId("mimayishezhi");
                // The uuid saved here is the login uuid that NickNameUploadThread later sends with
                // nickname changes.
                AppPreferences.setLoginUuid(jsonObject.getString("uuid"));
                AppPreferences.setNickname(nickname);
                // The login state flags are written together so that logged in, not third party
                // and not guest always change as one set.
                AppPreferences.setUpload(false);
                AppPreferences.setPhoneNum(owner.activity.phoneNum);
                AppPreferences.setLogin(true);
                AppPreferences.setThirdPartyLogin(false);
                AppPreferences.setGuest(false);

                // The success message is only queued here; the handler acts on it on its own
                // thread, separately from the tracking call that follows.
                owner.activity.handler.sendEmptyMessage(1);
                UserActionTracker.track(owner.activity.getApplicationContext(),
                        "", owner.activity.nickname);
            } else {
                owner.activity.handler.sendEmptyMessage(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Message msg = Message.obtain();
            msg.what = 2;
            msg.obj = e;
            owner.activity.handler.sendMessage(msg);
        }
    }
}
