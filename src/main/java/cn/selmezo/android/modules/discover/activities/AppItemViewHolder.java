/*
 * Caches the views of one app-list row. AppListAdapter stores the holder as the row's tag, so a
 * recycled row can be rebound without repeating its findViewById lookups.
 */
package cn.selmezo.android.modules.discover.activities;

import android.widget.TextView;

import cn.selmezo.android.common.widget.CacheImageView;

class AppItemViewHolder {
    TextView nameText;
    CacheImageView imageView;
    TextView sizeText;
    TextView infoText;
    TextView downloadButton;
    final AppListAdapter adapter;
    AppItemViewHolder(AppListAdapter appListAdapter) {
        this.adapter = appListAdapter;
    }

}
