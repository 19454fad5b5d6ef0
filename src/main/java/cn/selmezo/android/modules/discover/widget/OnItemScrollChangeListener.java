package cn.selmezo.android.modules.discover.widget;

import android.view.View;

public interface OnItemScrollChangeListener {
	/**
	 * 处理项滚动事件
	 * @param itemView 要处理的视图
	 * @param itemPosition 位置
	 */
	public void onItemScrolled(View itemView, int itemPosition);
}
