package cn.selmezo.android.modules.home.activity;

import cn.selmezo.android.modules.home.bean.BusinessNewCastFragmentBean;

import com.alibaba.fastjson.JSON;
import com.fennolio.bal.util.HttpUtil;

/**
 * Loads the channel's first page of articles from the tab's url: handler 1 with them, 2 on
 * failure.
 */
class NewCastListThread extends Thread {

	final NewCastListFragment fragment;

	NewCastListThread(NewCastListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		try {
			String url = fragment.tab.getUrl();
			url += (url.contains("?") ? "&" : "?") + "page=0&pageSize=20";
			Object articles = JSON.parseArray(HttpUtil.get(url), BusinessNewCastFragmentBean.class);
			fragment.handler.sendMessage(fragment.handler.obtainMessage(1, articles));
		} catch (Exception e) {
			e.printStackTrace();
			fragment.handler.sendEmptyMessage(2);
		}
	}
}
