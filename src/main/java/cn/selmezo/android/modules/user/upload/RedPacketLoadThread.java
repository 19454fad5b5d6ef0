/*
 * Worker thread that fetches one page of the user's red packets and parses the JSON array into
 * fragment.loadedBeans. It then reports to the fragment's handler: 3 when fewer than pageSize
 * items came back, 1 for a full page, and 2 with the exception on any failure.
 */
package cn.selmezo.android.modules.user.upload;

import android.os.Message;

import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.user.entity.MyRedPackageBean;

import com.alibaba.fastjson.JSON;
import com.fennolio.bal.util.HttpUtil;

class RedPacketLoadThread extends Thread {
	final MyRedPackageFragment2 fragment;

	RedPacketLoadThread(MyRedPackageFragment2 fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void run() {
		try {
			// A pull-down refresh restarts at page 0; load-more keeps the page the handler last
			// advanced to.
			if (false == fragment.isRefresh) {
				fragment.page = 0;
			}
			// 获取网络数据
			String url = "http://api.service.example/service_api/api/v1/redPacket/my?uid=" + AppPreferences.getUserId()+"&isUpgrade=1";
			String params = "&page=" + fragment.page;
			String result = HttpUtil.get(url + params);

			fragment.loadedBeans = JSON.parseArray(result, MyRedPackageBean.class);

			// Example: with pageSize 10, ten items send 1 and more can be loaded, while seven or
			// zero items send 3.
			if (fragment.loadedBeans.size() < fragment.pageSize) {
				fragment.handler.sendEmptyMessage(3);
			} else {
				fragment.handler.sendEmptyMessage(1);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Message msg = Message.obtain();
			msg.what = 2;
			msg.obj = e;
			fragment.handler.sendMessage(msg);
		}
	}
}
