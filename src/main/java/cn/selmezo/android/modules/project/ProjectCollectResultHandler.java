/*
 * Applies collect results on the main thread. A what=1 message sets the collect button's selected
 * state from the Boolean in obj and then shows a dialog. A what=2 message shows a dialog without
 * touching the button.
 */
package cn.selmezo.android.modules.project;

import android.os.Handler;
import android.os.Message;

class ProjectCollectResultHandler extends Handler {

    final ProjectDetailActivity activity;

    ProjectCollectResultHandler(ProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // obj must hold a Boolean here, or the cast throws.
                boolean loadState = (boolean) msg.obj;
                activity.collectButton.setSelected(loadState);
                if (loadState) {
                    activity.dialog.showWithButtons("", null, null);
                } else {
                    activity.dialog.showWithButtons("",
                            null, null);
                }
                break;
            case 2:
                activity.dialog.showWithButtons("", null, null);
                break;
            default:
                break;
        }
        // This runs after the switch, so detailLoading is cleared for every message, including
        // what values the switch ignores.
        activity.detailLoading = false;
    }
}
