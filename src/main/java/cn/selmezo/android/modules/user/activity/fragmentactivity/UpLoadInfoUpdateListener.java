/*
 * Routes incoming info to the page that edits it, chosen by the activity's fromPage and
 * projectType.
 */
package cn.selmezo.android.modules.user.activity.fragmentactivity;

import cn.selmezo.android.modules.user.entity.UpDateInfoBean;

class UpLoadInfoUpdateListener implements InfoUpdateListener {
    final MyUpLoadProjectActivity activity;

    UpLoadInfoUpdateListener(MyUpLoadProjectActivity myUpLoadProjectActivity) {
        activity = myUpLoadProjectActivity;
    }

    @Override
    public void onInfoUpdate(UpDateInfoBean updateInfo) {
        // Case "upload", or "modification" with projectType "1", goes to step two. Case "claim",
        // or "modification" with projectType "0", goes to step three. Any other mix drops the
        // data. fromPage must be non-null.
        if (activity.fromPage.equals("upload")
                || (activity.fromPage.equals("modification") && activity.projectType.equals("1"))) {
            activity.stepTwoFragment.restoreInfo(updateInfo);
        } else if (activity.fromPage.equals("claim") || (activity.fromPage.equals("modification") && activity.projectType.equals("0"))) {
            activity.stepThreeFragment.setUpdateInfoDirect(updateInfo);
        }
    }
}
