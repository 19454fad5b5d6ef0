/*
 * Submits a new nickname. If the activity validates the text, the listener hides the keyboard,
 * copies the text into the activity's nickname field and starts NickNameUploadThread. While an
 * earlier upload is still marked in flight it shows a wait toast and starts nothing.
 */
package cn.selmezo.android.modules.user.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import cn.selmezo.android.modules.user.utils.ToastUtil;

class NickNameSubmitClickListener implements View.OnClickListener {
    final NickNameModifyActivity activity;

    NickNameSubmitClickListener(NickNameModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null text only produces a message; validation still runs right after.
        if (activity.nicknameEdit.getText() == null) {
            ToastUtil.showMessage(activity.getApplicationContext(), "");
        }
        try {
            if (activity.validateNickname()) {
                InputMethodManager imm = (InputMethodManager) activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // The upload thread reads this field, not the edit box, so it has to be set before
                // the thread starts.
                activity.nickname = activity.nicknameEdit.getText()
                        .toString();
                // The flag is true from the start of an upload thread's run until NickNameHandler
                // handles its result.
                if (activity.isRequesting) {
                    Toast.makeText(activity, "提交中，请稍后", Toast.LENGTH_SHORT)
                            .show();
                    return;
                }

                new NickNameUploadThread(activity).start();
            }
        } catch (Exception e) {
            // Exceptions from validation are logged and the tap has no further effect.
            e.printStackTrace();
        }
    }
}
