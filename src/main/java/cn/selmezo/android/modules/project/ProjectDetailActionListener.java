package cn.selmezo.android.modules.project;

import cn.selmezo.android.common.widget.OnIndexChangedListener;

/**
 * Calls the detail activity's initScreen only when the widget reports index 2. Every other index
 * is ignored.
 */
class ProjectDetailActionListener implements OnIndexChangedListener {

    final ProjectDetailActivity activity;

    ProjectDetailActionListener(ProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexChanged(int index) {
        switch (index) {
            case 2:
                activity.initScreen();
                break;
            default:
                break;
        }
    }
}
