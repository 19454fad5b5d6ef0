/*
 * When the loading dialog appears, resets its animation before starting it. Each showing then
 * plays from the beginning, even if an earlier run never finished.
 */
package cn.selmezo.android.modules.user.activity;

import android.content.DialogInterface;

/**
 * 加载Dialog显示监听器
 */
class PasswordDialogShowListener implements DialogInterface.OnShowListener {
    final UpdatePasswdActivity updatePasswdActivity;

    PasswordDialogShowListener(UpdatePasswdActivity updatePasswdActivity) {
        this.updatePasswdActivity = updatePasswdActivity;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        updatePasswdActivity.loadingAnimation.reset();
        updatePasswdActivity.loadingAnimation.start();
    }
}
