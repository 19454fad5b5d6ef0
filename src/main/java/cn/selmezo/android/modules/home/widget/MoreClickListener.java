/*
 * Handles a tap on the last category slot: it records a user action with empty strings, then opens
 * MoreActivity with a left-push transition. Both calls cast the header's context to Activity, so
 * the header must live in an Activity.
 */
package cn.selmezo.android.modules.home.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.project.MoreActivity;
import cn.selmezo.android.modules.useraction.UserActionTracker;

class MoreClickListener implements View.OnClickListener {
    final HomeHeaderView header;

    MoreClickListener(HomeHeaderView header) {
        this.header = header;
    }

    public void onClick(View v) {
    	UserActionTracker.recordAction(header.getContext(), "", "");
        Intent intent = new Intent(header.getContext(), MoreActivity.class);
        ((Activity)(header.getContext())).startActivity(intent);
        ((Activity)(header.getContext())).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
