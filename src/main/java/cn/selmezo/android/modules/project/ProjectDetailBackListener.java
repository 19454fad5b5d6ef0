/*
 * Closes the detail screen when its back control is clicked and plays the push-right slide
 * animation.
 */
package cn.selmezo.android.modules.project;

import android.view.View;
import android.view.View.OnClickListener;

import cn.selmezo.android.R;

/**
 * 详情页面返回按钮监听
 */
class ProjectDetailBackListener implements OnClickListener {

    final ProjectDetailActivity activity;

    ProjectDetailBackListener(ProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        // overridePendingTransition is called right after finish so that this exit uses these
        // animations instead of the default ones.
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
