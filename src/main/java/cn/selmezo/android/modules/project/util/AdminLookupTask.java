/*
 * Fetches the user list for one cpinfo id from the gateway on a worker thread, unwraps the JSONP
 * reply, and reports the first user whose admin name matches through the helper's callback. The
 * helper owns the callback, so setCallback must run before the task starts, or nothing is
 * reported.
 */
package cn.selmezo.android.modules.project.util;

import cn.selmezo.android.modules.project.entity.ChatUserDataBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class AdminLookupTask implements Runnable {
    final AudioChatHelper helper;
    private final String cpId;
    private final String adminName;

    AdminLookupTask(AudioChatHelper helper, String cpId, String adminName) {
        this.helper = helper;
        this.cpId = cpId;
        this.adminName = adminName;
    }

    @Override
    public void run() {
        String url = "http://im-gateway.example//amfphp/getwayxml.php?" +
                "jsoncallback=jQuery18006827082778422405_1451353585052&" +
                "id_cpinfo=" + cpId + "&id_ct=1&doType=GetAllUserBycpid" +
                "&extra_data=aa%253D10%2526cc%253D20&_=1451353585637";
        try {
        String raw = UploadUtil.fetchText(url, null, null);
        // strip the JSONP callback wrapper
        String cleaned = raw.split("52\\(")[1].split("\\);")[0];
        JSONObject result = JSON.parseObject(cleaned);
        List<ChatUserDataBean> users = new ArrayList<ChatUserDataBean>();
        users = JSON.parseArray(result.getString("data"), ChatUserDataBean.class);
        for (ChatUserDataBean u : users) {
            if (u.getName_admin().equalsIgnoreCase(adminName)) {
                // Only the first match, compared ignoring case, is reported, and it is reported on
                // this worker thread.
                helper.callback.onAdminFound(u.getId_admin(), u.getId_cpinfo());
                break;
            }
        }
        } catch (RuntimeException e) {
            // lookup failed or the response was malformed; no admin is reported
        }
    }
}
