/*
 * Fetches one page of the sorted project list in the background. It reports to the activity's
 * handler with what=1 for a full page, 3 for a short page, or 2 for an empty body or an exception.
 * It sets dataLoaded at the start, and the handler clears it after processing.
 */
package cn.selmezo.android.modules.project;

import android.os.Message;
import android.text.TextUtils;

import cn.selmezo.android.common.entity.ProjectBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fennolio.bal.util.HttpUtil;

/**
 * 排序项目列表数据加载线程
 */
class ProjectSortLoadThread extends Thread {

    final ProjectSortListActivity activity;

    ProjectSortLoadThread(ProjectSortListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dataLoaded = true;
        try {
            // A load that is not refreshing starts again from page 0. A refresh keeps the page the
            // handler advanced after the last full page.
            if (!activity.refreshing)
                activity.page = 0;
            // loadPage runs with the chosen page before requestUrl is read on the next line.
            activity.loadPage(activity.page);
            String json = HttpUtil.get(activity.requestUrl);
            if (!TextUtils.isEmpty(json)) {
                JSONObject jsonObj = JSON.parseObject(json);
                activity.itemList = JSON.parseArray(jsonObj.getString("elements"), ProjectBean.class);
                activity.resultDescription = jsonObj.getString("responddesc");
                // 根据返回的数据列表长度是否小于每页加载长度确认是否还有数据
                if (activity.itemList.size() < activity.pageSize) {
                    activity.handler.sendEmptyMessage(3);
                } else {
                    activity.handler.sendEmptyMessage(1);
                }
            } else {
                activity.handler.sendEmptyMessage(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Message msg = Message.obtain();
            msg.what = 2;
            msg.obj = e;
            activity.handler.sendMessage(msg);
        }
    }
}
