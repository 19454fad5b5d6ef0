/*
 * When the loading dialog is cancelled, stops its animation and resets it. The next time the
 * dialog shows, the animation then starts again from its beginning.
 */
package cn.selmezo.android.modules.user.activity;

import android.content.DialogInterface;

/**
 * 取消加载Dialog
 */
class PasswordDialogCancelListener implements DialogInterface.OnCancelListener {
    final UpdatePasswdActivity updatePasswdActivity;

    PasswordDialogCancelListener(UpdatePasswdActivity updatePasswdActivity) {
        this.updatePasswdActivity = updatePasswdActivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        updatePasswdActivity.loadingAnimation.cancel();
        updatePasswdActivity.loadingAnimation.reset();
    }
}
