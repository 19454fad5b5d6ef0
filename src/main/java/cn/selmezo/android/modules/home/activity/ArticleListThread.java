package cn.selmezo.android.modules.home.activity;

import cn.selmezo.android.modules.home.bean.BusinessNewCastBean;

import com.alibaba.fastjson.JSON;
import com.fennolio.bal.util.HttpUtil;

/**
 * Loads the channels (tabs) of the portal: handler 1 with them, 2 on failure.
 */
class ArticleListThread extends Thread {

	final BusinessNewCastActivity activity;

	ArticleListThread(BusinessNewCastActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Object channels = JSON.parseArray(HttpUtil.get(activity.articleListUrl), BusinessNewCastBean.class);
			activity.handler.sendMessage(activity.handler.obtainMessage(1, channels));
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(2);
		}
	}
}
