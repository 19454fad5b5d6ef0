/*
 * Fetches one page of recommended projects off the main thread, parses the JSON array into beans,
 * and reports to MessageHandler. With pageSize 10, seven items send LOAD_SUCCESS_HASNO_DATA and
 * ten send LOAD_SUCCESS_HAS_DATA.
 */
package cn.selmezo.android.modules.recommend;

import android.os.Message;

import cn.selmezo.android.modules.recommend.entity.RecommendProjectBean;

import com.alibaba.fastjson.JSON;
import com.fennolio.bal.util.HttpUtil;

class RecommendLoadThread extends Thread {
	final RecommendFragment fragment;

	RecommendLoadThread(RecommendFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		fragment.requesting = true;
		try {
			if (!fragment.loadingMore)
				fragment.pageIndex = 0;
			fragment.fetchedList = JSON.parseArray(
					HttpUtil.get("http://api.projects.example/app_api/api/v1/project/recommend?"
							+ "page=" + fragment.pageIndex + "&pageSize="
							+ fragment.pageSize),
					RecommendProjectBean.class);
			if (fragment.fetchedList.size() < fragment.pageSize)
				fragment.handler.sendEmptyMessage(MessageHandler.LOAD_SUCCESS_HASNO_DATA);
			else
				fragment.handler.sendEmptyMessage(MessageHandler.LOAD_SUCCESS_HAS_DATA);
		} catch (Exception e) {
			e.printStackTrace();
			Message msg = Message.obtain();
			msg.what = MessageHandler.LOAD_FAILD;
			msg.obj = e;
			fragment.handler.sendMessage(msg);
		}
	}
}
