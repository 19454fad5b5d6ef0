/*
 * Caches the three TextViews of one list row for TongBaoAdapter, stored as that row view's tag.
 */
package cn.selmezo.android.modules.user.activity;

import android.widget.TextView;

class TongBaoViewHolder {
    final TongBaoAdapter adapter;
    /*项目名称*/
    TextView projectNameView;
    /*用户名*/
    TextView nameView;
    /*密码*/
    TextView passwordView;

    TongBaoViewHolder(TongBaoAdapter adapter) {
        this.adapter = adapter;
    }
}
