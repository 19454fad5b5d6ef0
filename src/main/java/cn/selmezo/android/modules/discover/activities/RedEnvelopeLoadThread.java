/*
 * Fetches one page of red envelopes as ProjectBean items on a background thread and reports
 * through uiHandler. It sends code 3 when the page is shorter than pageSize, code 1 when the page
 * is full, and code 2 with the exception on failure.
 */
package cn.selmezo.android.modules.discover.activities;

import android.os.Message;

import cn.selmezo.android.common.entity.ProjectBean;

import com.alibaba.fastjson.JSON;
import com.fennolio.bal.util.HttpUtil;

/**
 * 加载线程，从后台加载红包数据
 */
class RedEnvelopeLoadThread extends Thread {
	final RedEnvelopeActivity activity;

	RedEnvelopeLoadThread(RedEnvelopeActivity activity) {
		this.activity = activity;
	}

	public void run() {

		// Marked busy before the request; RedEnvelopeHandler clears the flag after it handles the
		// result.
		activity.loaded = true;
		
		try {
			if (!activity.loading) {
				// A pull-down refresh restarts paging from page 0.
				activity.page = 0;
			}

			StringBuilder builder = new StringBuilder(
					"http://api.service.example/service_api/api/v1/redPacket/find?page=");
			builder.append(activity.page);
			builder.append("&pageSize=");
			builder.append(activity.pageSize);

			activity.envelopes = JSON.parseArray(HttpUtil.get(builder
					.toString()), ProjectBean.class);

			// With pageSize 10, a page of 7 results sends 3 and a page of 10 sends 1.
			if (activity.envelopes.size() < activity.pageSize) {
				// 已经加载到最后一页，没有更多数据
				activity.uiHandler.sendEmptyMessage(3);
			} else {
				// 加载成功，获取数据
				activity.uiHandler.sendEmptyMessage(1);
			}
		} catch (Exception e) {
			e.printStackTrace();

			// 通知UI线程处理“加载错误”异常
			android.os.Message msg = Message.obtain();
			msg.what = 2;
			msg.obj = e;
			activity.uiHandler.sendMessage(msg);
		}
	};
}
