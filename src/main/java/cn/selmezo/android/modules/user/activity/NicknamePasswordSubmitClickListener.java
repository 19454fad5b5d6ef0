/*
 * Starts the background submit of nickname and password only when the activity's validateInput
 * passes; a validation exception is logged and the tap is ignored.
 */
package cn.selmezo.android.modules.user.activity;

import android.view.View;

class NicknamePasswordSubmitClickListener implements View.OnClickListener {
    final NicknamePasswordActivity activity;

    NicknamePasswordSubmitClickListener(NicknamePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            if (activity.validateInput()) {
                // The thread receives this listener and reaches the screen through its activity
                // field.
                new NicknamePasswordSubmitThread(this).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
