/*
 * Loads a project's logo response and its detail JSON on a background thread. The results go
 * straight into fields of the detail activity, and the activity's handler is signalled through a
 * "flag" value in a Bundle rather than through msg.what. The logo fetch is independent: if it
 * fails, the error is only printed and the detail load still runs. On success the thread stores
 * the parsed ProjectDetailBean, records a view action and the browse history, then sends flag 1.
 * Any exception in that block sends flag 2 with the exception in obj.
 */
package cn.selmezo.android.modules.project;

import android.os.Bundle;
import android.os.Message;

import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.project.entity.ProjectDetailBean;
import cn.selmezo.android.modules.user.utils.ChannelUtil;
import cn.selmezo.android.modules.useraction.UserActionTracker;

import com.alibaba.fastjson.JSON;
import com.fennolio.bal.util.HttpUtil;

/**
 * 项目详情数据加载线程
 */
class ProjectDetailLoadThread extends Thread {

    final ProjectDetailActivity activity;

    ProjectDetailLoadThread(ProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // 获取项目 logo
            activity.logoResponse = HttpUtil.get("http://api.projects.example/app_api/api/v1/logo?id=" + activity.pid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String json = HttpUtil.get("http://api.projects.example/app_api/api/v1/project/detail?id="
                    + activity.pid + "&uid=" + AppPreferences.getUserId() + "&version=v1&channel="
                    + ChannelUtil.getChannel(activity));
            // projectDetail is written from this background thread. The flag 1 message below is
            // what lets the main thread know the field is filled.
            activity.projectDetail = (ProjectDetailBean) JSON.parseObject(json, ProjectDetailBean.class);
            UserActionTracker.track(activity.getApplicationContext(), "",
                    activity.projectDetail.getPrjectid() + ";" + activity.from);
            activity.saveBrowseHistory(activity.projectDetail.getPrjectid());
            Message msg = Message.obtain();
            Bundle bundle = new Bundle();
            bundle.putInt("flag", 1);
            msg.setData(bundle);
            // This is sent only after tracking and saving history have finished, so the receiver
            // sees all of that work done.
            activity.handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            Message msg = Message.obtain();
            Bundle bundle = new Bundle();
            bundle.putInt("flag", 2);
            msg.obj = e;
            msg.setData(bundle);
            activity.handler.sendMessage(msg);
        }
    }
}
