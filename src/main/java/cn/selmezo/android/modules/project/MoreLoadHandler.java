/*
 * Acts on MoreCategoryLoader's result on the main thread. A 1 shows the first-category container
 * and calls initData. A 2 hides the container, sets loadingView to state 4 and shows a "load
 * failed, try later" toast.
 */
package cn.selmezo.android.modules.project;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.selmezo.android.modules.user.utils.ToastUtil;

class MoreLoadHandler extends Handler {
	final MoreActivity activity;

	MoreLoadHandler(MoreActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.firstContainer.setVisibility(View.VISIBLE);
			activity.initData();
			break;
		case 2:
			activity.firstContainer.setVisibility(View.GONE);
			activity.loadingView.setState(4);
			ToastUtil.showToast(activity.getApplicationContext(), "加载失败，稍后再试");
			break;
		default:
			break;
		}
	}
}
