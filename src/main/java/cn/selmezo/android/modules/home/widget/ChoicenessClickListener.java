/*
 * Opens a featured item's web page when its view is tapped. The listener keeps the item and its
 * list position. On click it sends the item's url, title and content to WebActivity, logs the
 * position and id, and starts the page from the header view's context with a slide-in animation.
 */
package cn.selmezo.android.modules.home.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.home.entity.ChoicenessActivityBean;
import cn.selmezo.android.modules.other.WebActivity;
import cn.selmezo.android.modules.useraction.UserActionTracker;

class ChoicenessClickListener implements View.OnClickListener {
    private final ChoicenessActivityBean bean;
    private final int position;
    final HomeHeaderView adapter;

    ChoicenessClickListener(HomeHeaderView homeHeaderView, ChoicenessActivityBean bean, int position) {
        this.adapter = homeHeaderView;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The header view's context must be an Activity, because the code below casts it to one to
        // start the page and set the transition.
        Intent intent = new Intent(adapter.getContext(), WebActivity.class);
        intent.putExtra("url", bean.getUrl());
        intent.putExtra("from", "ChoicenessActivity");
        intent.putExtra("", bean.getId());
        intent.putExtra("title", bean.getTitle());
        intent.putExtra("content", bean.getContent());
        // The logged value joins position and id with a semicolon, so the item at position 3 with
        // id "42" logs "3;42".
        UserActionTracker.trackEventWithValue(adapter.getContext(), "", position + ";" + bean.getId());
        ((Activity) adapter.getContext()).startActivity(intent);
        ((Activity) adapter.getContext()).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);// 设置动画效果
    }
}
