package cn.selmezo.android.modules.home.activity;

import android.os.Handler;
import android.os.Message;

import cn.selmezo.android.modules.home.bean.BusinessNewCastFragmentBean;
import cn.selmezo.android.modules.user.utils.ToastUtil;

import java.util.List;

class NewCastListHandler extends Handler {

	final NewCastListFragment fragment;

	NewCastListHandler(NewCastListFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			fragment.articles.clear();
			fragment.articles.addAll((List<BusinessNewCastFragmentBean>) msg.obj);
			fragment.adapter.notifyDataSetChanged();
		} else if (fragment.getActivity() != null) {
			ToastUtil.showError(fragment.getActivity(), "加载失败，请检查网络");
		}
	}
}
