/*
 * Item click listener for the compensation list that ignores every click and only keeps a
 * reference to the activity.
 */
package cn.selmezo.android.modules.discover.activities;

import android.view.View;
import android.widget.AdapterView;

class EmptyItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    
    final CompensationActivity activity;

    EmptyItemClickListener(CompensationActivity liveCompensationActivity) {
        activity = liveCompensationActivity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
    }
}
