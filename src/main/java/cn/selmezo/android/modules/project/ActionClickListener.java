package cn.selmezo.android.modules.project;

import android.view.View;
import android.view.ViewGroup;

/**
 * The title bar's menu button: drops the menu down under it, or closes it when open.
 */
class ActionClickListener implements View.OnClickListener {

	final ProjectAskActivity activity;

	ActionClickListener(ProjectAskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.popupWindow.isShowing()) {
			activity.popupWindow.dismiss();
		} else {
			activity.popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
			activity.popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			activity.popupWindow.showAsDropDown(v);
		}
	}
}
