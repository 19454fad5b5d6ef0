/*
 * Broadcast receiver registered by FindAppActivity for package changes. When a package is added,
 * it reports an install for the selected app (if any) and refreshes the list. Removed and replaced
 * packages are matched but nothing is done for them.
 */
package cn.selmezo.android.modules.discover.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PackageChangeReceiver extends BroadcastReceiver {
    final FindAppActivity activity;

    PackageChangeReceiver(FindAppActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            if (activity.selectedApp != null) {
                // The count goes to whichever app was last chosen for download, whatever package
                // the broadcast names.
                FindAppActivity.countInstall(activity.selectedApp.getId());
            }
            activity.pullListView.doPullRefreshing(true, 500);
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
        } else if (Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction())) {
        }
    }

}
