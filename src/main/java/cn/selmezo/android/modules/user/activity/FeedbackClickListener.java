/*
 * Opens the feedback screen from settings with the slide-from-left animation pair.
 */
package cn.selmezo.android.modules.user.activity;

import android.content.Intent;
import android.view.View;

import cn.selmezo.android.R;

/**
 * 处理留言反馈点击事件
 */
class FeedbackClickListener implements View.OnClickListener {
    final SettingActivity settingActivity;

    FeedbackClickListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onClick(View v) {
        Intent feedback_intent = new Intent(settingActivity, FeedbackActivity.class);
        settingActivity.startActivity(feedback_intent);
        // This must follow startActivity so that it applies to this launch instead of the default
        // animation.
        settingActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
