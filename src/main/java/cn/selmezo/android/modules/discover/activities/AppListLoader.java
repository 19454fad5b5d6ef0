/*
 * Runnable, run on a new thread by FindAppActivity.initScreen, that fetches one page of the app
 * list as JSON into the activity's appList. It then tells the activity's handler, an
 * AppListHandler, what happened: 1 for a full page, 3 for a short page, 2 for an error.
 */
package cn.selmezo.android.modules.discover.activities;

import android.os.Message;

import cn.selmezo.android.modules.user.entity.AppListBean;

import com.alibaba.fastjson.JSON;
import com.fennolio.bal.util.HttpUtil;

class AppListLoader implements Runnable {
    final FindAppActivity activity;

    AppListLoader(FindAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // A refresh (loadMore false) starts again from page 0, while a load-more keeps the
            // page already advanced by AppListHandler.
            if (!activity.loadMore) {
                activity.page = 0;
            }
            activity.appList = JSON.parseArray(HttpUtil.get("http://api.service.example/app_api/api/v1/findAPP?page=" + activity.page), AppListBean.class);
            // The request sends no page size, so pageSize only decides here whether the page was
            // short: 4 apps against 10 sends 3, and 10 apps sends 1.
            if (activity.appList.size() < activity.pageSize) {
                activity.handler.sendEmptyMessage(3);
            } else {
                activity.handler.sendEmptyMessage(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Message msg = Message.obtain();
            msg.obj = e;
            msg.what = 2;
            activity.handler.sendMessage(msg);
        }
    }
}
