/*
 * Background task that loads the banners and subcategories for the selected first category and
 * reports to activity.handler. It captures selectedName once and sends it in the message data
 * under secondStr. On success it sends what 1. On failure it sends what 2 with the exception in
 * obj.
 */
package cn.selmezo.android.modules.project;

import android.os.Bundle;
import android.os.Message;

import cn.selmezo.android.common.entity.BannerProjectBean;
import cn.selmezo.android.modules.project.entity.MoreSecondBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fennolio.bal.util.HttpUtil;

class MoreSecondLoader implements Runnable {
	final MoreActivity activity;

	MoreSecondLoader(MoreActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		Message msg = Message.obtain();
		final String selectedName = activity.selectedName;
		Bundle b = new Bundle();
		b.putString("secondStr", selectedName);
		msg.setData(b);
		try {
			// The typeId is the text after the first ";", so "Food;12" requests typeId 12. A name
			// without ";" throws here and takes the error path.
			JSONObject js = JSON
					.parseObject(
							HttpUtil.get("http://api.store.example/app_api/api/v1/category/second?typeId="
									+ selectedName.split(";")[1]));
			synchronized (activity) {
				// The check and the writes hold the activity's lock. If the selection changed
				// during the request, the stale result is dropped and no message is sent.
				if (!selectedName.equals(activity.selectedName)) {
					return;
				}
				activity.bannerList = JSON.parseArray(js.getString("bannerImgList"),
						BannerProjectBean.class);
				activity.secondCategories = JSON.parseArray(js.getString("subItemTypeList"),
						MoreSecondBean.class);
			}

			msg.what = 1;
			activity.handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
			msg.what = 2;
			msg.obj = e;
			activity.handler.sendMessage(msg);
		}
	}
}
