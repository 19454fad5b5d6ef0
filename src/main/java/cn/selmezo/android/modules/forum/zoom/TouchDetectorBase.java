package cn.selmezo.android.modules.forum.zoom;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * Single-pointer drag and fling detection; subclasses pick the pointer (getX/getY) and add scaling.
 */
class TouchDetectorBase {

	float lastX, lastY;
	TouchGestureListener listener;
	private final float touchSlop;
	private final float minimumVelocity;
	private VelocityTracker velocityTracker;
	private boolean dragging;

	public TouchDetectorBase(Context context) {
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		minimumVelocity = configuration.getScaledMinimumFlingVelocity();
	}

	float getX(MotionEvent event) {
		return event.getX();
	}

	float getY(MotionEvent event) {
		return event.getY();
	}

	public boolean isScaleInProgress() {
		return false;
	}

	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				velocityTracker = VelocityTracker.obtain();
				velocityTracker.addMovement(event);
				lastX = getX(event);
				lastY = getY(event);
				dragging = false;
				break;
			case MotionEvent.ACTION_MOVE: {
				float x = getX(event);
				float y = getY(event);
				float dx = x - lastX, dy = y - lastY;
				if (!dragging) {
					dragging = Math.sqrt(dx * dx + dy * dy) >= touchSlop;
				}
				if (dragging) {
					if (listener != null && !isScaleInProgress()) {
						listener.onDrag(dx, dy);
					}
					lastX = x;
					lastY = y;
					if (velocityTracker != null) {
						velocityTracker.addMovement(event);
					}
				}
				break;
			}
			case MotionEvent.ACTION_CANCEL:
				recycle();
				break;
			case MotionEvent.ACTION_UP:
				if (dragging && velocityTracker != null) {
					lastX = getX(event);
					lastY = getY(event);
					velocityTracker.addMovement(event);
					velocityTracker.computeCurrentVelocity(1000);
					float vx = velocityTracker.getXVelocity(), vy = velocityTracker.getYVelocity();
					if (listener != null && Math.max(Math.abs(vx), Math.abs(vy)) >= minimumVelocity) {
						listener.onFling(lastX, lastY, -vx, -vy);
					}
				}
				recycle();
				break;
		}
		return true;
	}

	private void recycle() {
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}
}
