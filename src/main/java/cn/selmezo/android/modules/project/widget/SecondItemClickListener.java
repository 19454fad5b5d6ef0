package cn.selmezo.android.modules.project.widget;

import android.view.View;

/**
 * The second item of the bottom bar: hands the tap to the head icon listener set on the view.
 */
class SecondItemClickListener implements View.OnClickListener {

	final TongBaoBottomView view;

	SecondItemClickListener(TongBaoBottomView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		if (view.headIconClickListener != null) {
			view.headIconClickListener.onClick(v);
		}
	}
}
