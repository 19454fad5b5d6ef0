/*
 * Runnable, started by FindAppActivity.countInstall, that sends an install-count request for one
 * app id. The response is ignored, and failures are only printed.
 */
package cn.selmezo.android.modules.discover.activities;

import com.alibaba.fastjson.JSON;
import com.fennolio.bal.util.HttpUtil;

class InstallCountRunnable implements Runnable {
    private final String appId;

    InstallCountRunnable(String id) {
        this.appId = id;
    }

    @Override
    public void run() {
        try {
            JSON.parseObject(HttpUtil.get("http://api.service.example/app_api/api/v1/findAPP/isntallCount?id=" + appId));
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
