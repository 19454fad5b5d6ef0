package cn.selmezo.android.modules.home.activity;

import cn.selmezo.android.common.widget.OnIndexChangedListener;

/**
 * The loading view takes taps only when it shows a failure (state 4).
 */
class OrderStateChangeListener implements OnIndexChangedListener {

	final BusinessOrderActivity activity;

	OrderStateChangeListener(BusinessOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onIndexChanged(int index) {
		activity.loadingView.setClickable(index == 4);
	}
}
