/*
 * Opens the detail screen for one recommended project when its row is tapped, records the tap
 * through the tracker, then starts the activity with a slide-left animation. RecommendAdapter
 * creates one instance on each bind, so data and position match what the row currently shows.
 */
package cn.selmezo.android.modules.recommend;

import android.content.Intent;
import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.project.ProjectDetailActivity;
import cn.selmezo.android.modules.recommend.entity.RecommendProjectBean;
import cn.selmezo.android.modules.useraction.UserActionTracker;

class ItemClickListener implements View.OnClickListener {
    final RecommendAdapter adapter;
    private final  RecommendProjectBean data;
    private final int position;

    ItemClickListener(RecommendAdapter adapter, RecommendProjectBean data, int position) {
        this.adapter = adapter;
        this.data = data;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent dialIntent = new Intent(adapter.fragment.getContextSafe(), ProjectDetailActivity.class);
        dialIntent.putExtra("title", data.getProjectname());
        dialIntent.putExtra("pid", data.getProjectid());
        // The source tag is the prefix plus the row index, so row 3 gives "9_3". The tracking
        // label below joins the index and the project id with no separator, so row 3 with id 57
        // gives "357".
        dialIntent.putExtra("from", "9_" + position);
        // 用户行为收集
        UserActionTracker.track(adapter.fragment.getContextSafe(), "", "" + position + "" + data.getProjectid());
        adapter.fragment.getActivity().startActivity(dialIntent);
        adapter.fragment.getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
