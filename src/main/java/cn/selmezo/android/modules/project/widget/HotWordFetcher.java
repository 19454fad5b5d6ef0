/*
 * Background job that downloads the hot word JSON array, parses it into HotWordBean objects and
 * hands them to the owning view.
 */
package cn.selmezo.android.modules.project.widget;

import cn.selmezo.android.modules.project.entity.HotWordBean;

import com.alibaba.fastjson.JSON;
import com.fennolio.bal.util.HttpUtil;

import java.util.List;

class HotWordFetcher implements Runnable {

	final HotSearchView owner;
	HotWordFetcher(HotSearchView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			String response = HttpUtil.get("http://api.projects.example/app_api/api/v1/search/get/hostkey");
			List<HotWordBean> list =  JSON.parseArray(response,HotWordBean.class);
			owner.hotWords=list;
			// hotWords is replaced even when the list is null or empty, but the grid is built only
			// for a non-empty list.
			if(list!=null && list.size()>0){
				owner.handler.sendEmptyMessage(0);		
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
