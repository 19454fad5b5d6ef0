package cn.selmezo.android.modules.project;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the menu's top panel closes the menu.
 */
class PopupTouchListener implements View.OnTouchListener {

	final ProjectAskActivity activity;

	PopupTouchListener(ProjectAskActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
			activity.popupWindow.dismiss();
		}
		return true;
	}
}
