/*
 * Runnable, run on a new thread by FindAppActivity.fetchDownloadUrl, that requests the download
 * info for one app id. It stores the parsed JSON object in the activity's downloadInfo and signals
 * the result to the activity's uiHandler.
 */
package cn.selmezo.android.modules.discover.activities;

import com.alibaba.fastjson.JSON;
import com.fennolio.bal.util.HttpUtil;

class DownloadUrlLoader implements Runnable {

    final FindAppActivity activity;
    private final String appId;
    DownloadUrlLoader(FindAppActivity activity, String id) {
        this.activity = activity;
        this.appId = id;
    }

    @Override
    public void run() {
        try {
            activity.downloadInfo = JSON.parseObject(HttpUtil.get("http://api.service.example/app_api/api/v1/findAPP/getUrl?id=" + appId));
            // A null parse result and any exception both send 0, so AppDownloadUrlHandler reads
            // downloadInfo only after 1.
            if (activity.downloadInfo != null) {
                activity.uiHandler.sendEmptyMessage(1);
            } else {
                activity.uiHandler.sendEmptyMessage(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.uiHandler.sendEmptyMessage(0);
        }
    }
}
