package cn.selmezo.android.modules.home.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.selmezo.android.modules.home.bean.BusinessNewCastFragmentBean;

import java.util.List;

/**
 * 1: the recommended articles show under the channels; 2: the loading view offers a retry.
 */
class OrderHandler extends Handler {

	final BusinessOrderActivity activity;

	OrderHandler(BusinessOrderActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.recommendBeans.clear();
			activity.recommendBeans.addAll((List<BusinessNewCastFragmentBean>) msg.obj);
			activity.orderListView.setAdapter(activity.orderAdapter);
			activity.orderAdapter.notifyDataSetChanged();
			activity.loadingView.setVisibility(View.GONE);
		} else {
			activity.loadingView.setState(4);
		}
	}
}
