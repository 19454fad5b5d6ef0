package cn.selmezo.android.modules.discover.adapter;

import android.view.View;

/**
 * Receives the clicked cell's root view and the position it was bound at.
 */
public interface OnItemClickListener {

    /**
     * item点击事件
     *
     * @param view     点击的视图
     * @param position 点击的位置
     */
    void onItemClick(View view, int position);
}
