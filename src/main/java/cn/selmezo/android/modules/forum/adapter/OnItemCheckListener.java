package cn.selmezo.android.modules.forum.adapter;

import android.widget.Button;
import android.widget.ToggleButton;

public interface OnItemCheckListener {
	/**
	 * 响应点击事件的处理函数
	 * 
	 * @param imageView
	 *            点击的视图
	 * @param position
	 *            视图对应的下标
	 * @param isChecked
	 *            是否勾选
	 * @param chooseButton
	 *            被勾选的按钮
	 */
	public void onItemChecked(ToggleButton imageView, int position, boolean isChecked, Button chooseButton);
}
