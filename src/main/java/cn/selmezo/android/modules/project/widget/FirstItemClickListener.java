package cn.selmezo.android.modules.project.widget;

import android.view.View;

/**
 * The first item of the bottom bar: hands the tap to the head icon listener set on the view.
 */
class FirstItemClickListener implements View.OnClickListener {

	final TongBaoBottomView view;

	FirstItemClickListener(TongBaoBottomView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		if (view.headIconClickListener != null) {
			view.headIconClickListener.onClick(v);
		}
	}
}
