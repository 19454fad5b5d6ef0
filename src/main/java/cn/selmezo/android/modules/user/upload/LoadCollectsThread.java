/*
 * Fetches one page of the user's collected articles off the main thread and reports to the
 * fragment's loadHandler. It sends 3 when fewer than pageSize rows arrive, 1 for a full page, and
 * 2 with the exception on any failure.
 */
package cn.selmezo.android.modules.user.upload;

import android.os.Message;

import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.user.entity.CollectBean;

import com.alibaba.fastjson.JSON;
import com.fennolio.bal.util.HttpUtil;

class LoadCollectsThread extends Thread {
	final CollectArticleFragment fragment;

	LoadCollectsThread(CollectArticleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		try {
			// A restart begins again at page 0; an append uses the pageIndex left by the last full
			// page.
			if (!fragment.isRefresh) {
				fragment.pageIndex = 0;
			}

			String rest = HttpUtil
					.get("http://api.app.example/app_api/api/v1/collect/myArticleCollects?userid="
							+ AppPreferences.getUserId()
							+ "&page.size="
							+ fragment.pageSize
							+ "&page="
							+ fragment.pageIndex);

			// Replaces fetchedItems instead of adding to it; the handler appends it to items.
			fragment.fetchedItems = JSON.parseArray(rest, CollectBean.class);

			// 不足一页，说明没有更多数据
			if (fragment.fetchedItems.size() < fragment.pageSize) {
				// Example with pageSize 10: 7 rows send code 3 and end paging, while exactly 10
				// rows send code 1. So a final page of exactly 10 leads to one more request, which
				// comes back short or empty.
				fragment.loadHandler.sendEmptyMessage(3);
			} else {
				fragment.loadHandler.sendEmptyMessage(1);
			}


		} catch (Exception e) {
			e.printStackTrace();
			// Any exception from the request, the parsing or the size check becomes message 2 with
			// the exception attached, so the handler can inspect its text.
			Message msg = Message.obtain();
			msg.what = 2;
			msg.obj = e;
			fragment.loadHandler.sendMessage(msg);
		}
	}
}
