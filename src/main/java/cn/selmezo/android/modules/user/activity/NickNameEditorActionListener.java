/*
 * Handles the keyboard's Done action in the nickname editor. With non-blank text it hides the
 * keyboard and asks the activity to validate the nickname. If that passes, the nickname goes back
 * to the caller as the "nickname" extra with RESULT_OK and the screen closes. Returning true marks
 * the action as consumed; any other action, or blank text, returns false so the editor's default
 * handling runs.
 */
package cn.selmezo.android.modules.user.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import cn.selmezo.android.R;

class NickNameEditorActionListener implements TextView.OnEditorActionListener {
    final NickNameModifyActivity activity;

    NickNameEditorActionListener(NickNameModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Blank is judged after trimming, so text such as "  " trims to "" and falls through to
        // return false.
        if (actionId == EditorInfo.IME_ACTION_DONE
                && !"".equals(activity.nicknameEdit.getText()
                        .toString().trim())) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(
                    activity.nicknameEdit.getWindowToken(),
                    0);
            try {
                if (activity.validateNickname()) {
                    Intent intent = new Intent();
                    // The untrimmed text is returned, so spaces the user typed around the name are
                    // kept in the result.
                    intent.putExtra("nickname", activity.nicknameEdit.getText()
                            .toString());
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                    activity.overridePendingTransition(
                            R.anim.push_right_in, R.anim.push_right_out);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // True is returned even when validation fails or throws, so once the text is non-blank
            // Done never reaches the default handling.
            return true;
        }
        return false;

    }
}
