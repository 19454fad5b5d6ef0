/*
 * Back-button handler for MyRedPackageActivity. It resets the static
 * MyRedPackageUpdateActivity.EMPTY_STRING to an empty string, finishes the activity and plays the
 * slide-right exit transition.
 */
package cn.selmezo.android.modules.user.activity.fragmentactivity;

import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.user.activity.MyRedPackageUpdateActivity;

class RedPackageBackClickListener implements View.OnClickListener {
    final MyRedPackageActivity activity;

    RedPackageBackClickListener(MyRedPackageActivity myRedPackageActivity) {
        activity = myRedPackageActivity;
    }

    @Override
    public void onClick(View view) {
        // The field is static, so it outlives this activity unless reset here.
        MyRedPackageUpdateActivity.EMPTY_STRING = "";
        activity.finish();
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
