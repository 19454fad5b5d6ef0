/*
 * A LinearLayout that applies each pressed or selected change to itself immediately, then posts a
 * runnable carrying the same value to run 50 ms later. The runnables receive this layout and the
 * new value, so the follow-up work happens after the framework has finished the current state
 * update.
 */
package cn.selmezo.android.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 按下或选中状态变化后延迟处理的Layout
 */
public class PressedLayout extends LinearLayout {

	public PressedLayout(Context context) {
		super(context);
	}

	public PressedLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@SuppressLint("NewApi")
	public PressedLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public boolean isSelected() {
		return super.isSelected();

	}

	@Override
	public void setPressed(boolean pressed) {
		super.setPressed(pressed);
		this.postDelayed(new PressedStateRunnable(this, pressed), 50);
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		this.postDelayed(new SelectedStateRunnable(this, selected), 50);
	}
}
