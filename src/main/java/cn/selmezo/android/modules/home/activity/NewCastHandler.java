package cn.selmezo.android.modules.home.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.selmezo.android.modules.home.bean.BusinessNewCastBean;

import java.util.List;

/**
 * 1: the channels loaded become the tabs (in the order the user chose); 2: the loading view offers
 * a retry.
 */
class NewCastHandler extends Handler {

	final BusinessNewCastActivity activity;

	NewCastHandler(BusinessNewCastActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.newCastBeans.clear();
			activity.newCastBeans.addAll((List<BusinessNewCastBean>) msg.obj);
			activity.refreshTabs();
			activity.loadingView.setVisibility(View.GONE);
		} else {
			activity.loadingView.setState(4);
		}
	}
}
