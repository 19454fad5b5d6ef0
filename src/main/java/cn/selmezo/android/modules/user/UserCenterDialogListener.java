/*
 * Handles the two buttons of the tips dialog that UserCenterFragment shows. Both buttons close the
 * dialog; confirm then opens the account-setting screen with a left-slide transition, through the
 * fragment's activity field, which must already be set.
 */
package cn.selmezo.android.modules.user;

import android.content.Intent;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.other.dialog.TipsDialog;
import cn.selmezo.android.modules.other.dialog.TipsDialogCallback;
import cn.selmezo.android.modules.user.activity.AccountSettingActivity;

class UserCenterDialogListener implements TipsDialogCallback {
    final UserCenterFragment fragment;
    private final TipsDialog dialog;

    UserCenterDialogListener(UserCenterFragment fragment, TipsDialog dialogfinal) {
        this.fragment = fragment;
        dialog = dialogfinal;
    }

    @Override
    public void onConfirm() {
        // The dialog is dismissed before the next screen starts, so it is closed before the
        // transition begins.
        dialog.dismiss();
        Intent info = new Intent(fragment.activity, AccountSettingActivity.class);
        fragment.activity.startActivity(info);
        fragment.activity.overridePendingTransition(R.anim.push_left_in,
                R.anim.push_left_out);
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }
}
