/*
 * Adds pinch-scale detection on top of the pointer-tracking drag detector. Each touch event goes
 * first to a platform ScaleGestureDetector, whose callbacks go to a ScaleGestureListener built
 * around this object, and then to the superclass.
 */
package cn.selmezo.android.modules.forum.zoom;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Scale detection was added in API 8.
 */
@TargetApi(8)
class ScaleTouchDetector extends TouchPointerDetector {

    private final ScaleGestureDetector.OnScaleGestureListener scaleListener;
    private final ScaleGestureDetector scaleDetector;

    public ScaleTouchDetector(Context context) {
        super(context);

        scaleListener = new ScaleGestureListener(this);
        scaleDetector = new ScaleGestureDetector(context, scaleListener);
    }

    @Override
    public boolean isScaleInProgress() {
        return scaleDetector.isInProgress();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector must see every event, so its return value is ignored and the
        // superclass decides the result.
        scaleDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }
}
