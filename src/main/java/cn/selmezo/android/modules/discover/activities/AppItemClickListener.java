/*
 * Row click handler that opens AppInfoActivity for the row's app, passing the app's id under the
 * "id" extra, and plays the push-left transition.
 */
package cn.selmezo.android.modules.discover.activities;

import android.content.Intent;
import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.user.entity.AppListBean;

class AppItemClickListener implements View.OnClickListener {

    final AppListAdapter adapter;
    private final AppListBean appBean;

    AppItemClickListener(AppListAdapter listAdapter, AppListBean app) {
        this.adapter = listAdapter;
        this.appBean = app;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, AppInfoActivity.class);
        intent.putExtra("id", appBean.getId());
        adapter.activity.startActivity(intent);
        // The transition is set right after startActivity so that it applies to this launch rather
        // than to a later one.
        adapter.activity.overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
    }
}
