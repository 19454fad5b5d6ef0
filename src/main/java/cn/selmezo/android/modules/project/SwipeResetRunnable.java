/*
 * Re-enables swipe handling by setting the activity's swipeEnabled flag back to true when run.
 */
package cn.selmezo.android.modules.project;

/** 延迟恢复手指动作 */
class SwipeResetRunnable implements Runnable {
	final SwipeTouchListener listener;
	SwipeResetRunnable(SwipeTouchListener listener) {
		this.listener = listener;
	}
	@Override
	public void run() {
		listener.activity.swipeEnabled = true;
	}

}
