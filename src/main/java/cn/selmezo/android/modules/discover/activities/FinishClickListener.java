/*
 * Closes the compensation screen when clicked and plays a push-right exit animation.
 */
package cn.selmezo.android.modules.discover.activities;

import android.view.View;

import cn.selmezo.android.R;

class FinishClickListener implements android.view.View.OnClickListener {
    
    final CompensationActivity activity;

    FinishClickListener(CompensationActivity liveCompensationActivity) {
        activity = liveCompensationActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        // Called right after finish() so these animations replace the default activity exit
        // transition.
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
