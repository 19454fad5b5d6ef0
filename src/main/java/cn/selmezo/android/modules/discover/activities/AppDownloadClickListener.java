/*
 * Click handler for a row's download button: it records the row's app as the activity's selected
 * app and starts the background download-URL lookup for that app's id.
 */
package cn.selmezo.android.modules.discover.activities;

import android.view.View;

import cn.selmezo.android.modules.user.entity.AppListBean;

class AppDownloadClickListener implements View.OnClickListener {

    final AppListAdapter adapter;
    private final AppListBean appBean;

    AppDownloadClickListener(AppListAdapter listAdapter, AppListBean app) {
        this.adapter = listAdapter;
        this.appBean = app;
    }

    @Override
    public void onClick(View v) {
        // Rows without an app do nothing. selectedApp is set before the lookup because
        // AppDownloadUrlHandler later writes the fetched URL into it.
        if (appBean != null) {
            adapter.activity.selectedApp = appBean;
            adapter.activity.fetchDownloadUrl(appBean.getId());
        }
    }
}
