/*
 * Fetches the full upload record for one project row on a background thread by posting its id to
 * the findOne endpoint. It then reports to the fragment's checkHandler: 1 when a record was
 * parsed, 2 when parsing yields null, and 2 with the exception attached on any failure.
 */
package cn.selmezo.android.modules.user.upload;

import android.os.Message;
import android.util.Log;

import cn.selmezo.android.modules.user.entity.MyProjectBean;
import cn.selmezo.android.modules.user.entity.UpDateInfoBean;

import com.alibaba.fastjson.JSON;
import com.fennolio.bal.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

class ProjectInfoFetchThread extends Thread {
    private final MyProjectBean bean;
    final ProjectItemClickListener listener;

    ProjectInfoFetchThread(ProjectItemClickListener listener, MyProjectBean bean) {
        this.listener = listener;
        this.bean = bean;
    }

    @Override
    public void run() {
        try {
            Map params = new HashMap<>();
            params.put("id", this.bean.getId());
            String responseStr = HttpUtil.post("http://api.projects.example/project_api/api/v1/project/upload/findOne?", params);
            Log.i("TAG", "checking:" + responseStr);
            // The record is stored on the fragment before the message is sent, because
            // UploadCheckHandler reads it from there when handling code 1.
            this.listener.adapter.fragment.updateInfo = JSON.parseObject(responseStr, UpDateInfoBean.class);
            if (this.listener.adapter.fragment.updateInfo != null) {
                this.listener.adapter.fragment.checkHandler.sendEmptyMessage(1);
            } else {
                this.listener.adapter.fragment.checkHandler.sendEmptyMessage(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The exception travels as msg.obj so the handler can pick a network-specific message.
            Message message = Message.obtain();
            message.what = 2;
            message.obj = e;
            this.listener.adapter.fragment.checkHandler.sendMessage(message);
        }
    }
}
