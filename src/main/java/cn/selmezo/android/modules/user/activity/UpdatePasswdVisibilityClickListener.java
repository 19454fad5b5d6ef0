/*
 * Toggles whether the password field of the owning activity shows its text, swapping the eye icon
 * and flipping the activity's shared passwdVisible flag on each click.
 */
package cn.selmezo.android.modules.user.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import cn.selmezo.android.R;

/**
 * 监听密码可见按钮点击
 */
class UpdatePasswdVisibilityClickListener implements View.OnClickListener {
    final UpdatePasswdActivity updatePasswdActivity;

    UpdatePasswdVisibilityClickListener(UpdatePasswdActivity updatePasswdActivity) {
        this.updatePasswdActivity = updatePasswdActivity;
    }

    @Override
    public void onClick(View v) {
        // A true flag at click time shows plain text with eye_t; a false flag masks it again.
        if (updatePasswdActivity.passwdVisible) {
            updatePasswdActivity.showPassButton.setImageResource(R.drawable.eye_t);
            updatePasswdActivity.setPasswdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            updatePasswdActivity.showPassButton.setImageResource(R.drawable.eye);
            updatePasswdActivity.setPasswdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Flipped after the branch, so successive clicks alternate.
        updatePasswdActivity.passwdVisible = !updatePasswdActivity.passwdVisible;
        // Puts the cursor after the last character (index 6 for six characters), so typing
        // continues at the end.
        updatePasswdActivity.setPasswdEdit.setSelection(updatePasswdActivity.setPasswdEdit.getText().length());
    }
}
