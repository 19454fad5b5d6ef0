package cn.selmezo.android.modules.user.upload;

import android.widget.TextView;

/**
 * Holds the two text views of one row. owner is the adapter passed in at construction.
 */
class CollectViewHolder {

    public TextView titleView;
    public TextView subtitleView;

    final CollectAdapter2 owner;

    CollectViewHolder(CollectAdapter2 owner) {

        this.owner = owner;
    }
}
