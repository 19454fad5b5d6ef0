package cn.selmezo.android.modules.forum.zoom;

import android.view.ScaleGestureDetector;

/**
 * Hands each scale step of the platform detector to the detector's TouchGestureListener.
 */
class ScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {
	final ScaleTouchDetector owner;

	ScaleGestureListener(ScaleTouchDetector detector) {
		owner = detector;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		float factor = detector.getScaleFactor();
		if (Float.isNaN(factor) || Float.isInfinite(factor)) {
			return false;
		}
		if (owner.listener != null) {
			owner.listener.onScale(factor, detector.getFocusX(), detector.getFocusY());
		}
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}
}
