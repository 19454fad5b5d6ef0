/*
 * Handles the login prompt's positive button by starting PhoneQuickLoginActivity from the context
 * given at construction.
 */
package cn.selmezo.android.modules.project.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.user.activity.PhoneQuickLoginActivity;

class LoginClickListener implements DialogInterface.OnClickListener {
    private final Context context;

    LoginClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(context, PhoneQuickLoginActivity.class);
        context.startActivity(intent);
        // overridePendingTransition exists only on Activity, so any other context gets the default
        // transition. The call must follow startActivity to apply to it.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }
}
