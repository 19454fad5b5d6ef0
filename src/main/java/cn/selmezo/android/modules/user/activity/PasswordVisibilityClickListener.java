/*
 * Switches the password field between plain and masked text. The current flag picks the icon and
 * the transformation method, and the flag is then inverted. Finally the field is redrawn and the
 * cursor moved to the end of the text.
 */
package cn.selmezo.android.modules.user.activity;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import cn.selmezo.android.R;

class PasswordVisibilityClickListener implements View.OnClickListener {
    final NicknamePasswordActivity activity;

    PasswordVisibilityClickListener(NicknamePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When the flag is true the field switches to plain text with the eye_t icon; when it is
        // false it is masked with the eye icon. The flag is inverted only afterwards.
        if (activity.isPasswordVisible) {
            activity.showPasswordIcon.setImageResource(R.drawable.eye_t);
            activity.passwordEdit
                    .setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
        } else {
            activity.showPasswordIcon.setImageResource(R.drawable.eye);
            activity.passwordEdit
                    .setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
        }

        activity.isPasswordVisible = !activity.isPasswordVisible;

        // postInvalidate requests the redraw so the new transformation shows at once.
        activity.passwordEdit.postInvalidate();
        // 切换后将EditText光标置于末尾
        CharSequence charSequence = activity.passwordEdit.getText();
        // Only Spannable text can carry a selection, so any other CharSequence is left as it is.
        if (charSequence instanceof Spannable) {
            Spannable spanText = (Spannable) charSequence;
            Selection.setSelection(spanText, charSequence.length());
        }
    }
}
