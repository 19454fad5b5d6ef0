/*
 * Leaves the nickname editing screen without saving anything: it hides the keyboard tied to the
 * nickname field, finishes the activity and plays the slide-out transition.
 */
package cn.selmezo.android.modules.user.activity;

import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.user.utils.ToastUtil;

class NickNameClearClickListener implements View.OnClickListener {
    final NickNameModifyActivity activity;

    NickNameClearClickListener(NickNameModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden while the field's window is still attached, before finish()
        // starts closing the screen.
        ToastUtil.hideKeyboard(activity, activity.nicknameEdit);
        activity.finish();
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
