/*
 * Fetches one page of the current user's projects with status 0 from the audit endpoint on a
 * background thread and stores the parsed list in the fragment's auditList. It then reports to the
 * fragment's loadHandler: 3 for a short page, 1 for a full page, and 2 with the exception attached
 * on any failure.
 */
package cn.selmezo.android.modules.user.upload;

import android.os.Message;

import cn.selmezo.android.modules.user.entity.MyProjectBean;

import com.alibaba.fastjson.JSON;
import com.fennolio.bal.util.HttpUtil;

import cn.selmezo.android.common.session.AppPreferences;

/**
 * 数据获取
 *
 */
class AuditListLoadThread extends Thread {
    final MyAuditProjectFragment fragment;

    AuditListLoadThread(MyAuditProjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            // A pull-down refresh (refreshing false) restarts from page 0; a load-more keeps the
            // pageIndex that the result handler advanced.
            if (!this.fragment.refreshing) {
                this.fragment.pageIndex = 0;
            }
            StringBuilder builder = new StringBuilder();
            builder.append("http://api.projects.example/project_api/api/v1/project/my/audit?uid=");
            builder.append(AppPreferences.getUserId());
            builder.append("&status=0");
            builder.append("&page=");
            builder.append(this.fragment.pageIndex);
            String url = builder.toString();
            String responseStr = HttpUtil.get(url);
            this.fragment.auditList = JSON.parseArray(responseStr, MyProjectBean.class);
            // With pageSize 10, 7 rows send 3 (last page) and 10 rows send 1 (more may follow).
            if (this.fragment.auditList.size() < this.fragment.pageSize) {
                this.fragment.loadHandler.sendEmptyMessage(3);
            } else {
                this.fragment.loadHandler.sendEmptyMessage(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Message message = Message.obtain();
            message.what = 2;
            message.obj = e;
            this.fragment.loadHandler.sendMessage(message);
        }
    }
}
