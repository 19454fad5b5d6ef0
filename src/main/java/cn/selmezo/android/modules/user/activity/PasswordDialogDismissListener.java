/*
 * When the loading dialog is dismissed, stops its animation and resets it. The next time the
 * dialog shows, the animation then starts again from its beginning.
 */
package cn.selmezo.android.modules.user.activity;

import android.content.DialogInterface;

/**
 * 加载Dialog被关闭
 */
class PasswordDialogDismissListener implements DialogInterface.OnDismissListener {
    final UpdatePasswdActivity updatePasswdActivity;

    PasswordDialogDismissListener(UpdatePasswdActivity updatePasswdActivity) {
        this.updatePasswdActivity = updatePasswdActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        updatePasswdActivity.loadingAnimation.cancel();
        updatePasswdActivity.loadingAnimation.reset();
    }
}
