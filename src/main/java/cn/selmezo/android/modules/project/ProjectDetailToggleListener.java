/*
 * Stores a widget's open or closed state in the detail activity's loadingFlag. It then invalidates
 * mainLayout so the layout redraws for the new state.
 */
package cn.selmezo.android.modules.project;

import cn.selmezo.android.common.widget.OnStateChangedListener;

class ProjectDetailToggleListener implements OnStateChangedListener {

    final ProjectDetailActivity activity;

    ProjectDetailToggleListener(ProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(boolean isOpen) {
        if (isOpen) {
            activity.loadingHandler.postDelayed(null, 10L);
        } else {
            activity.loadingHandler.postDelayed(null, 10L);
        }
        activity.loadingFlag = isOpen;
        activity.mainLayout.invalidate();
    }
}
