/*
 * Background thread that fetches one page of activity entries as JSON and stores them in the
 * owning ActivityAreaActivity's items list. It then reports the outcome to that activity's loader
 * handler by message code. dataLoaded is set before the request starts.
 */
package cn.selmezo.android.modules.discover.activities;

import android.os.Message;

import cn.selmezo.android.modules.home.entity.ChoicenessActivityBean;

import com.alibaba.fastjson.JSON;
import com.fennolio.bal.util.HttpUtil;

class ActivityAreaLoader extends Thread {
    final ActivityAreaActivity activity;

    ActivityAreaLoader(ActivityAreaActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dataLoaded = true;
        try {
            // Unless the activity is refreshing, the page index is reset to zero so that this
            // fetch starts from the first page.
            if (!activity.refreshing) {
                activity.page = 0;
            }
            activity.items = JSON.parseArray(HttpUtil.get("http://api.service.example/app_api/api/v1/activity?page=" + activity.page + "&page.size=" + activity.pageSize), ChoicenessActivityBean.class);
            // A short page sends 272 and a full page sends 273; for example, 7 items with pageSize
            // 10 sends 272. A failed request or parse sends what=0 with the exception in obj.
            if (activity.items.size() < activity.pageSize) {
                activity.loader.sendEmptyMessage(272);
            } else {
                activity.loader.sendEmptyMessage(273);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Message msg = Message.obtain();
            msg.obj = e;
            msg.what = 0;
            activity.loader.sendMessage(msg);
        }
    }
}
