/*
 * Submits the phone change on a worker thread and passes the outcome to UpdatePhoneNum's
 * updateHandler. The raw response goes as code 9 and the exception text as code 17;
 * UpdatePhoneNumHandler parses code 9 and toasts code 17.
 */
package cn.selmezo.android.modules.user.activity;

import android.os.Message;

import com.fennolio.bal.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

import cn.selmezo.android.common.session.AppPreferences;

class PhoneUpdateTask implements Runnable {

    final UpdatePhoneNumClickListener owner;

    PhoneUpdateTask(UpdatePhoneNumClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            Map<String, String> params = new HashMap();
            params.put("userid", AppPreferences.getUserId());
            // "phonenum" takes verifyCode, which holds the phoneEdit text. "authcode" takes
            // phoneNumber, which holds the verifyCodeEdit text. Both follow how
            // UpdatePhoneNumClickListener fills these fields.
            params.put("phonenum", this.owner.owner.verifyCode);
            params.put("authcode", this.owner.owner.phoneNumber);
            params.put("uuid", AppPreferences.getLoginUuid());
            String result = HttpUtil
                    .post("https://api.portal.example/portal_api/api/v1/authCode/updatePhoneAuth/uuid", params);
            Message msg = this.owner.owner.updateHandler.obtainMessage();
            msg.what = 9;
            msg.obj = result;
            this.owner.owner.updateHandler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            Message msg = this.owner.owner.updateHandler.obtainMessage();
            msg.what = 17;
            // An exception without a message leaves obj null, and the handler's code 17 branch
            // then shows no toast.
            msg.obj = e.getMessage();
            this.owner.owner.updateHandler.sendMessage(msg);
        }
    }
}
