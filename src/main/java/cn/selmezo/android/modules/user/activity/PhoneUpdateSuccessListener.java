/*
 * Runs when the success dialog for a phone change is confirmed. It stores the new number, resets
 * the last consult name, closes UpdatePhoneNum, hides its keyboard and plays the left-slide
 * animation pair.
 */
package cn.selmezo.android.modules.user.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

import cn.selmezo.android.R;
import cn.selmezo.android.common.session.AppPreferences;

class PhoneUpdateSuccessListener implements DialogInterface.OnClickListener {

    final UpdatePhoneNumHandler owner;

    PhoneUpdateSuccessListener(UpdatePhoneNumHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // owner.owner is the UpdatePhoneNum screen. Its verifyCode field holds the phoneEdit text,
        // as filled in by UpdatePhoneNumClickListener.
        AppPreferences.setPhoneNum(this.owner.owner.verifyCode);
        AppPreferences.setLastConsultName("");
        this.owner.owner.finish();
        ((InputMethodManager) this.owner.owner.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(this.owner.owner.verifyButton.getWindowToken(), 0);
        this.owner.owner.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
