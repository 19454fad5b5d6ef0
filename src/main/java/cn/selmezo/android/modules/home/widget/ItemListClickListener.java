/*
 * Opens the sorted project list for one category tile in the header view. On click it reads the
 * tile's ItemListBean from the header's itemTypes list by the stored position. It then puts the
 * type id, the second-level type name and a "from" tag into a Bundle, logs the type id, and starts
 * the list screen with a slide animation.
 */
package cn.selmezo.android.modules.home.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.home.entity.ItemListBean;
import cn.selmezo.android.modules.project.ProjectSortListActivity;
import cn.selmezo.android.modules.useraction.UserActionTracker;

class ItemListClickListener implements View.OnClickListener {
    private int position;
    final HomeHeaderView adapter;

    public ItemListClickListener(HomeHeaderView homeHeaderView, int position) {
        this.adapter = homeHeaderView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The item is looked up at click time, so itemTypes must still hold an ItemListBean at
        // this index. Any other element type throws ClassCastException.
        ItemListBean item = (ItemListBean) adapter.itemTypes.get(position);

        Intent intent = new Intent(adapter.getContext(), ProjectSortListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type_id", item.getTypeId());
        bundle.putString("title", item.getSecondTypeName());
        // The source tag is "1_" followed by the position, so the third tile sends "1_2".
        bundle.putString("from", "1_" + position);
        intent.putExtras(bundle);
        UserActionTracker.trackEventWithValue(adapter.getContext(), "", item.getTypeId());
        ((Activity) adapter.getContext()).startActivity(intent);
        ((Activity) adapter.getContext()).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
