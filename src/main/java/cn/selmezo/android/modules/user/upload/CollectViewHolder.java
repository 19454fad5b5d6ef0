/*
 * Caches the title and subtitle text views of one collect-list row, with a reference to its
 * CollectArticleAdapter.
 */
package cn.selmezo.android.modules.user.upload;

import android.widget.TextView;

class CollectViewHolder {

    public TextView titleView;
    public TextView subtitleView;

    final CollectArticleAdapter owner;

    CollectViewHolder(CollectArticleAdapter owner) {

        this.owner = owner;
    }
}
