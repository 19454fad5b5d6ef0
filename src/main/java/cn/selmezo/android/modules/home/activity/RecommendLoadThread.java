package cn.selmezo.android.modules.home.activity;

import cn.selmezo.android.modules.home.bean.BusinessNewCastFragmentBean;

import com.alibaba.fastjson.JSON;
import com.fennolio.bal.util.HttpUtil;

import java.util.List;

/**
 * Loads the recommended articles into recommendBeans: handler 1 when loaded, 2 on failure.
 */
class RecommendLoadThread extends Thread {

	final BusinessOrderActivity activity;

	RecommendLoadThread(BusinessOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			List<BusinessNewCastFragmentBean> list = JSON.parseArray(HttpUtil.get(activity.recommendUrl),
					BusinessNewCastFragmentBean.class);
			activity.handler.sendMessage(activity.handler.obtainMessage(1, list));
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(2);
		}
	}
}
