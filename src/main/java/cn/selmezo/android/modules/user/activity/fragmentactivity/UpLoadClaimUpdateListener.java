/*
 * InfoUpdateListener for MyUpLoadProjectActivity. It always passes incoming info straight to the
 * step-three page through setUpdateInfoDirect, whatever the activity's mode.
 */
package cn.selmezo.android.modules.user.activity.fragmentactivity;

import cn.selmezo.android.modules.user.entity.UpDateInfoBean;

class UpLoadClaimUpdateListener implements InfoUpdateListener {
    final MyUpLoadProjectActivity activity;

    UpLoadClaimUpdateListener(MyUpLoadProjectActivity myUpLoadProjectActivity) {
        activity = myUpLoadProjectActivity;
    }

    @Override
    public void onInfoUpdate(UpDateInfoBean updateInfo) {
        activity.stepThreeFragment.setUpdateInfoDirect(updateInfo);
    }
}
