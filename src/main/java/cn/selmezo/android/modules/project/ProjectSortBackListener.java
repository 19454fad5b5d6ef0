/*
 * Closes the sorted project list on back. It first forces the soft keyboard closed, then finishes
 * with the push-right slide animation.
 */
package cn.selmezo.android.modules.project;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;

import cn.selmezo.android.R;

/**
 * 排序项目列表界面返回按钮监听
 */
class ProjectSortBackListener implements OnClickListener {

    final ProjectSortListActivity activity;

    ProjectSortBackListener(ProjectSortListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 强制隐藏键盘
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The title view's window token is used, so the keyboard is dismissed while that view is
        // still attached.
        imm.hideSoftInputFromWindow(activity.titleTextView.getWindowToken(), 0);

        // finish and the transition run after the keyboard call, so the exit animation follows the
        // dismissal.
        activity.finish();
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
