/*
 * Watches finger moves on a view and clears the activity's swipeEnabled flag when a move is mainly
 * horizontal, then schedules a reset one second later. It returns false for every event, so the
 * view still handles them.
 */
package cn.selmezo.android.modules.project;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/** 记录触摸位移，横向拖动时关闭 swipeEnabled，并在 1 秒后恢复 */
class SwipeTouchListener implements View.OnTouchListener {
	final ProjectDetailActivity activity;
	SwipeTouchListener(ProjectDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN :
			// 按下，记录坐标
			activity.swipeStartX = (int) event.getX();
			activity.swipeStartY = (int) event.getY();
			return false;
		case MotionEvent.ACTION_MOVE :
			if (!activity.swipeEnabled) {
				return false;
			}
			// 拖动，判断方向
			activity.swipeDeltaX = (int) event.getX() - activity.swipeStartX;
			activity.swipeDeltaY = (int) event.getY() - activity.swipeStartY;
			// The start point moves with the finger, so each delta covers only the step since the
			// previous move event.
			activity.swipeStartX = (int) event.getX();
			activity.swipeStartY = (int) event.getY();

			int absDeltaX = Math.abs(activity.swipeDeltaX);
			// Horizontal means dy 0 with any dx, or |dx| > |dy| with integer |dx|/|dy| above 1.
			// For example, dx 9 and dy 4 gives 2 and disables, while dx 5 and dy 4 gives 1 and
			// does not. The first test keeps the division from running with dy 0.
			if ((Math.abs(activity.swipeDeltaY) <= 0 && absDeltaX > 0) ||
					(Math.abs(activity.swipeDeltaX) > Math.abs(activity.swipeDeltaY)
					  && Math.abs(activity.swipeDeltaX) / Math.abs(activity.swipeDeltaY) > 1)) {
				// 横向拖动
				activity.swipeEnabled = false;
			}
			// 继续向下执行延迟恢复
		case MotionEvent.ACTION_UP :
			// Moves fall through to here, so each accepted move and each lift posts its own reset.
			// A press, or a move while disabled, posts none.
			activity.handler.postDelayed(new SwipeResetRunnable(this), 1000); // 延迟恢复手指动作
		}
		return false;
	}

}
