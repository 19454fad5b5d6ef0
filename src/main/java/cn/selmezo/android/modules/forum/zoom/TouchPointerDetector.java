/*
 * Keeps drag readings tied to one finger when several touch the screen. onTouchEvent updates the
 * tracked pointer id on down, up, cancel and pointer-up actions, and looks up that pointer's index
 * in the current event. It then passes the event to the base detector, whose coordinate reads go
 * through the getX and getY overrides here.
 */
package cn.selmezo.android.modules.forum.zoom;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;

/**
 * ACTION_POINTER_* is supported as of API 5.
 */
@TargetApi(5)
class TouchPointerDetector extends TouchDetectorBase {

    // Id of the tracked pointer and its index in the latest event.
    private int activePointerId = -1;
    private int activePointerIndex = 0;

    public TouchPointerDetector(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                activePointerId = event.getPointerId(0);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                activePointerId = -1;
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK)
                        >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                int pointerId = event.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // This was our active pointer going up. Choose a new active pointer.
                    int newPointerIndex = (pointerIndex == 0) ? 1 : 0;
                    activePointerId = event.getPointerId(newPointerIndex);
                    lastX = event.getX(newPointerIndex);
                    lastY = event.getY(newPointerIndex);
                }
                break;
            }
        }
        // Indices shift as fingers come and go, so the index is looked up again on every event.
        // With no tracked pointer, id 0 is used. findPointerIndex returns -1 when the id is absent
        // from the event.
        activePointerIndex = event.findPointerIndex(
                activePointerId != -1 ? activePointerId : 0);
        return super.onTouchEvent(event);
    }

    @Override
    float getX(MotionEvent event) {
        // An index of -1 or an out-of-range index makes getX(int) throw, so the primary pointer's
        // coordinate is used instead.
        try {
            return event.getX(activePointerIndex);
        } catch (Exception e) {
            return event.getX();
        }
    }

    @Override
    float getY(MotionEvent event) {
        try {
            return event.getY(activePointerIndex);
        } catch (Exception e) {
            return event.getY();
        }
    }
}
