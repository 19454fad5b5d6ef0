/*
 * Restarts loading when the loading view is clicked while it is in retry state 4, by moving it to
 * state 2. Clicks in any other state are ignored.
 */
package cn.selmezo.android.modules.project;

import android.view.View;
import android.view.View.OnClickListener;

class ProjectDetailRetryListener implements OnClickListener {

    final ProjectDetailActivity activity;

    ProjectDetailRetryListener(ProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 重试状态下点击，重新进入加载状态
        if (activity.loadingView.getState() == 4) {
            activity.loadingView.setState(2);
        }

    }
}
