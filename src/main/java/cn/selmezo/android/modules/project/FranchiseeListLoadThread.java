/*
 * Background fetch of one page of franchisee addresses for project pid. The page goes into
 * activity.dataList, and the result goes to resultHandler: 1 for a full page, 3 for a page shorter
 * than pageSize, and 2 with the exception in obj on any failure.
 */
package cn.selmezo.android.modules.project;

import android.os.Message;

import cn.selmezo.android.modules.project.entity.BusinessAddressItemBean;

import com.alibaba.fastjson.JSON;
import com.fennolio.bal.util.HttpUtil;

class FranchiseeListLoadThread extends Thread {
	final FranchiseeListActivity activity;

	FranchiseeListLoadThread(FranchiseeListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// A refresh (dataRequested false) starts again at page 0. A load-more keeps the
			// pageIndex that the result handler advanced.
			if (!activity.dataRequested) {
				activity.pageIndex = 0;
			}
			activity.dataList = JSON.parseArray(
					HttpUtil.get("http://api.store.example/app_api/api/v1/itemBusinessAddress/list?itemInfoId="
							+ activity.pid
							+ "&page="
							+ activity.pageIndex),
					BusinessAddressItemBean.class
				);
			if (activity.dataList.size() < activity.pageSize) {
				activity.resultHandler.sendEmptyMessage(3);
			} else {
				activity.resultHandler.sendEmptyMessage(1);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Message msg = Message.obtain();
			msg.what = 2;
			msg.obj = e;
			activity.resultHandler.sendMessage(msg);
		}
	}

}
