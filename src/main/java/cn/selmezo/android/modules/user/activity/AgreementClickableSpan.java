/*
 * Makes a piece of text clickable so that a tap opens a dialog with the quick-login screen's
 * agreement text; the dialog can be closed by touching outside it or through its back callback.
 */
package cn.selmezo.android.modules.user.activity;

import android.text.style.ClickableSpan;
import android.view.View;

import cn.selmezo.android.modules.other.dialog.RegisterDialog;

class AgreementClickableSpan extends ClickableSpan {
    final PhoneQuickLoginActivity activity;

    AgreementClickableSpan(PhoneQuickLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        final RegisterDialog dialog = new RegisterDialog(
                activity, "", activity.agreementText);
        dialog.setCanceledOnTouchOutside(true);
        // The listener is given this exact dialog so its back callback dismisses the instance
        // shown here.
        dialog.setCallback(new AgreementDialogListener(this, dialog));
        dialog.show();
    }
}
