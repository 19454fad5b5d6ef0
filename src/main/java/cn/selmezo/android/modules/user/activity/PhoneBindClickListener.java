/*
 * Sends the user either to phone binding or to phone changing, depending on whether AppPreferences
 * holds a phone number.
 */
package cn.selmezo.android.modules.user.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.project.BindPhoneActivity;

class PhoneBindClickListener implements View.OnClickListener {

    final AccountSettingActivity owner;

    PhoneBindClickListener(AccountSettingActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // isEmpty is true for both null and an empty string, so either case opens
        // BindPhoneActivity.
        if (TextUtils.isEmpty(AppPreferences.getPhoneNum())) {
            intent = new Intent(this.owner, BindPhoneActivity.class);
            // The "to" and "from" extras both carry AccountSettingActivity's class name.
            String className = AccountSettingActivity.class.getName();
            intent.putExtra("to", className);
            intent.putExtra("from", className);
        } else {
            // When a number is stored, UpdatePhoneNum opens without extras.
            intent = new Intent(this.owner, UpdatePhoneNum.class);
        }
        this.owner.startActivity(intent);
        this.owner.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
