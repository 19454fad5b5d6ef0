/*
 * Download button handler. It builds a fresh appBean from the file and package names in the loaded
 * appJson, asks the activity to load the download details, and counts an install for appId.
 */
package cn.selmezo.android.modules.discover.activities;

import android.view.View;
import android.widget.Toast;

import cn.selmezo.android.modules.user.entity.AppListBean;

/**
 * 应用下载事件
 */
class AppInfoDownloadClickListener implements View.OnClickListener {
	final AppInfoActivity activity;
	
	AppInfoDownloadClickListener(AppInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (null != activity.appJson) {
			activity.appBean = new AppListBean();
			activity.appBean.setFileName(activity.appJson
					.getString("fileName"));
			activity.appBean.setPackageName(activity.appJson
					.getString("packageName"));
			activity.loadAppDetails(activity.appJson
					.getString(""));
			FindAppActivity.countInstall(activity.appId);
		} else {
			// Until appJson has arrived, a tap only shows this toast.
			Toast.makeText(activity, "下载地址为空",
					Toast.LENGTH_SHORT).show();
		}
	}

}
