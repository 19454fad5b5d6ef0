package cn.selmezo.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ViewFlipper;

/**
 * 焦点图翻页容器; 滑动标志关闭时不拦截触摸事件, 交给上层处理
 */
public class MyViewFlipper extends ViewFlipper {
	private boolean scrollFlag = true;

	public MyViewFlipper(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollFlag(boolean scrollFlag) {
		this.scrollFlag = scrollFlag;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return scrollFlag && super.onInterceptTouchEvent(ev);
	}
}
