/*
 * Caches a recommend row's child views; RecommendAdapter stores it as the row's tag and refills
 * these fields on each bind.
 */
package cn.selmezo.android.modules.recommend;

import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selmezo.android.common.widget.CacheImageView;

class ViewHolder {
    public CacheImageView imageView;
    public TextView titleView;
    public TextView valueView;
    public LinearLayout titleGroup;
    final RecommendAdapter adapter;

    ViewHolder(RecommendAdapter adapter) {
        this.adapter = adapter;
    }
}
