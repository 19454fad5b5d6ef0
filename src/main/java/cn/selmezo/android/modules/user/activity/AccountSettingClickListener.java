/*
 * Shows the sex picker on a click. The picker view is attached to the account settings main layout
 * and faded in, but only while it is not attached yet.
 */
package cn.selmezo.android.modules.user.activity;

import android.view.View;

/**
 * 处理选择性别操作
 */
class AccountSettingClickListener implements View.OnClickListener {
    final AccountSettingActivity accountSettingActivity;

    AccountSettingClickListener(AccountSettingActivity accountSettingActivity) {
        this.accountSettingActivity = accountSettingActivity;
    }

    @Override
    public void onClick(View v) {
        // ViewGroup.addView throws if the child already has a parent, so a second tap while the
        // picker is open does nothing.
        if (null == accountSettingActivity.sexView.getParent()) {
            accountSettingActivity.mainLayout.addView(accountSettingActivity.sexView);
            accountSettingActivity.sexView.fadeIn();
        }
    }
}
