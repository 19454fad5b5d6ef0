/*
 * Opens project details for one starred project in the header view. It passes the project name as
 * the title, its info id as "pid" and a "from" tag of "6_" plus the list position. It then logs
 * the click and starts the screen with a slide animation.
 */
package cn.selmezo.android.modules.home.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.home.entity.StarProjectBean;
import cn.selmezo.android.modules.project.ProjectDetailActivity;
import cn.selmezo.android.modules.useraction.UserActionTracker;

class StarProjectClickListener implements View.OnClickListener {
    private final StarProjectBean bean;
    private final int position;
    final HomeHeaderView adapter;

    StarProjectClickListener(HomeHeaderView homeHeaderView, StarProjectBean bean, int position) {
        this.adapter = homeHeaderView;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.getContext(), ProjectDetailActivity.class);
        // A null item name becomes an empty title, so the title extra is never null.
        intent.putExtra("title", bean.getItemName() == null ? "" : bean.getItemName());
        intent.putExtra("pid", bean.getItemInfoId());
        intent.putExtra("from", "6_" + position);
        // Position and id are joined with no separator, so position 1 with id 23 logs "123", the
        // same as position 12 with id 3.
        UserActionTracker.trackEventWithValue(adapter.getContext(), "", position + "" + bean.getItemInfoId());
        ((Activity) adapter.getContext()).startActivity(intent);
        ((Activity) adapter.getContext()).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);// 设置动画效果
    }
}
