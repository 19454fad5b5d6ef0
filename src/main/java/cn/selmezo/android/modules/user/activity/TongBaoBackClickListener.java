/*
 * Handles the back button on the list screen. It finishes the activity, then sets the slide-right
 * animation, which applies to the closing because it follows finish.
 */
package cn.selmezo.android.modules.user.activity;

import android.view.View;

import cn.selmezo.android.R;

/**
 * 通宝页返回按钮点击事件
 */
class TongBaoBackClickListener implements View.OnClickListener {
    final TongBaoDownActivity tongBaoDownActivity;

    TongBaoBackClickListener(TongBaoDownActivity tongBaoDownActivity) {
        this.tongBaoDownActivity = tongBaoDownActivity;
    }

    @Override
    public void onClick(View v) {
        tongBaoDownActivity.finish();
        tongBaoDownActivity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
