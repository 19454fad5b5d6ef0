/*
 * Checks the stored login state. When the user is logged out, it shows a prompt that can be
 * dismissed by touching outside it; its login button opens the quick login screen.
 */
package cn.selmezo.android.modules.project.util;

import android.app.AlertDialog;
import android.content.Context;

public class LoginChecker {

    public static boolean checkLoggedIn(Context context) {
        boolean isLoggedIn = cn.selmezo.android.common.session.AppPreferences.isLoggedIn();
        if (!isLoggedIn) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(context)
                    .setMessage("请先登录")
                    .setPositiveButton("登录", new LoginClickListener(context))
                    .setNegativeButton("取消", new CancelClickListener());
            AlertDialog alertDialog = dialog.create();
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.show();
        }
        // The value reflects the state before the prompt, so callers should stop on false.
        return isLoggedIn;
    }
}
