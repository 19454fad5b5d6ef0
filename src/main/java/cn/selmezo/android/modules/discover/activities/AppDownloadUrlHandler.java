/*
 * Main-thread handler that receives the result of DownloadUrlLoader. what=1 means downloadInfo was
 * filled in, and every other code is treated as failure. On success the selected app is passed to
 * AppInstallHelper; otherwise an empty-download-address toast is shown.
 */
package cn.selmezo.android.modules.discover.activities;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.selmezo.android.modules.discover.utils.AppInstallHelper;

class AppDownloadUrlHandler extends Handler {
    final FindAppActivity activity;

    AppDownloadUrlHandler(FindAppActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // The fetched URL is copied into selectedApp first. The app goes to
                // AppInstallHelper only when the URL is non-empty and both package name and file
                // name are present; otherwise the same toast as a failed lookup appears.
                activity.selectedApp.setDownloadUrl(activity.downloadInfo.getString("downloadUrl"));

                if (activity.selectedApp.getDownloadUrl() == null || activity.selectedApp.getDownloadUrl().equals("") || activity.selectedApp.getPackageName() == null || activity.selectedApp.getFileName() == null) {
                    Toast.makeText(activity, "下载地址为空！", Toast.LENGTH_SHORT).show();
                } else {
                    AppInstallHelper.handleAppClick(activity, activity.selectedApp);
                }
                break;
            case 0:
            default:
                Toast.makeText(activity, "下载地址为空！", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
