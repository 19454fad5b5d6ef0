/*
 * Fetches one page of the current user's projects with status 1 on a background thread and parses
 * the JSON into MyProjectBean objects on the owning fragment. It then reports to the fragment's
 * messageHandler: 3 when the page is shorter than pageSize, 1 for a full page, and 2 with the
 * exception on any failure.
 */
package cn.selmezo.android.modules.user.upload;

import android.os.Message;

import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.user.entity.MyProjectBean;

import com.alibaba.fastjson.JSON;
import com.fennolio.bal.util.HttpUtil;

class ProjectLoadThread extends Thread {
    final CollectProjectFragment owner;

    ProjectLoadThread(CollectProjectFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        try {
            // When the fragment is not loading more, the page index is reset, so the request
            // starts again from page 0.
            if (!owner.loading) {
                owner.pageIndex = 0;
            }
            String url = "http://api.example/app_api/api/v1/project/my/audit?uid=" + AppPreferences.getUserId()
                    + "&status=1&page=" + owner.pageIndex;
            String json = HttpUtil.get(url);
            owner.loadedItems = JSON.parseArray(json, MyProjectBean.class);
            if (owner.loadedItems.size() < owner.pageSize) {
                owner.messageHandler.sendEmptyMessage(3);
            } else {
                owner.messageHandler.sendEmptyMessage(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Message message = Message.obtain();
            message.what = 2;
            message.obj = e;
            owner.messageHandler.sendMessage(message);
        }
    }
}
