/*
 * Performs a multipart request through the fragment's sendMultipartRequest on whatever thread runs
 * it, then parses the reply as JSON and reports to the fragment's handler. It sends what 1 with
 * the info text when status is "0", what 2 with the info text for any other status, and what 3 if
 * anything throws.
 */
package cn.selmezo.android.modules.user.upload;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

class SubmitRunnable implements Runnable {
    final UploadProjectPicFragment owner;
    private final String action;
    private final Map params;
    private final List photos;
    private final String name;
    private final String code;
    private final List files;
    private final List notes;

    SubmitRunnable(UploadProjectPicFragment fragment, String action,
                   Map params, List photos, String name, String code, List files,
                   List notes) {
        owner = fragment;
        this.action = action;
        this.params = params;
        this.photos = photos;
        this.name = name;
        this.code = code;
        this.files = files;
        this.notes = notes;
    }

    @Override
    public void run() {
        try {
            JSONObject jsonObject = JSONObject.parseObject(owner
                    .sendMultipartRequest(action, params, photos, name, code,
                            files, notes));
            // A missing status becomes an empty string, which is not "0", so it goes to the what 2
            // branch.
            String status = jsonObject.getString("status") == null ? ""
                    : jsonObject.getString("status").toString();
            if (status.equals("0")) {
                Message message = new Message();
                message.obj = jsonObject.getString("info").toString();
                message.what = 1;
                owner.handler.sendMessage(message);
            } else {
                Message message = new Message();
                message.obj = jsonObject.getString("info").toString();
                message.what = 2;
                owner.handler.sendMessage(message);
            }
        } catch (Exception e) {
            owner.handler.sendEmptyMessage(3);
            e.printStackTrace();
        }
    }
}
