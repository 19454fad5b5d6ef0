/*
 * Click handler for the title bar's back button: it finishes FindAppActivity and plays the
 * push-right exit transition.
 */
package cn.selmezo.android.modules.discover.activities;

import android.view.View;

import cn.selmezo.android.R;

class BackClickListener implements View.OnClickListener {
    final FindAppActivity activity;

    BackClickListener(FindAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
