/*
 * Closes the agreement dialog it was built with whenever that dialog reports a back action; the
 * span that opened it is kept in the owner field.
 */
package cn.selmezo.android.modules.user.activity;

import cn.selmezo.android.modules.other.dialog.RegisterDialog;
import cn.selmezo.android.modules.other.dialog.RegisterDialogCallback;

class AgreementDialogListener implements RegisterDialogCallback {
    final AgreementClickableSpan owner;
    private final RegisterDialog dialog;

    AgreementDialogListener(AgreementClickableSpan owner, RegisterDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onBack() {
        // Dismisses only the dialog passed to the constructor, never a newer one.
        dialog.dismiss();
    }
}
