/*
 * Fetches one page of the user's red packets on a worker thread and posts the outcome to the
 * fragment's handler.
 */
package cn.selmezo.android.modules.user.upload;

import android.os.Message;

import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.user.entity.MyRedPackageBean;

import com.alibaba.fastjson.JSON;
import com.fennolio.bal.util.HttpUtil;

/** 
 * 加载数据的线程
 * 
 */
class LoadRedPacketThread extends Thread {
	final MyRedPackageFragment fragment;

	/** 加载数据的线程构造函数 */
	LoadRedPacketThread(MyRedPackageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		try {
			// isRefresh false (set by pull-down) resets the page to 0. true (set by load-more)
			// keeps the current page number.
			if (!fragment.isRefresh) {
				fragment.pageNumber = 0;
			}
			String content = HttpUtil.get("http://api.appserver.example/app_api/api/v1/redPacket/my?uid=" + AppPreferences.getUserId() + "&isUpgrade=0&page=" + fragment.pageNumber);
			fragment.loadedItems = JSON.parseArray(content, MyRedPackageBean.class);
			// A page shorter than pageSize is taken as the last one (message 3). A full page sends
			// message 1. For example, 10 items with pageSize 10 sends 1, while 7 items sends 3. An
			// empty or unparseable response throws and becomes message 2.
			if (fragment.loadedItems.size() < fragment.pageSize) {
				fragment.handler.sendEmptyMessage(3);
			} else {
				fragment.handler.sendEmptyMessage(1);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Message msgX = Message.obtain();
			msgX.what = 2;
			msgX.obj = e;
			fragment.handler.sendMessage(msgX);
		}
	}

}
