/*
 * Runs on a background thread started by HomeHeaderView.loadHomeData and fetches the home JSON
 * once. For each section it parses one array into a field of the header, then posts a message code
 * to headerHandler so the view is filled on the handler's thread. The loading flag stays set for
 * the whole run and is cleared in finally, whatever the outcome.
 */
package cn.selmezo.android.modules.home.widget;

import cn.selmezo.android.common.entity.BannerProjectBean;
import cn.selmezo.android.modules.home.entity.ChoicenessActivityBean;
import cn.selmezo.android.modules.home.entity.CompensateFirstBean;
import cn.selmezo.android.modules.home.entity.ItemListBean;
import cn.selmezo.android.modules.home.entity.StarProjectBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fennolio.bal.util.HttpUtil;

class HomeDataLoader implements Runnable {
    final HomeHeaderView header;

    HomeDataLoader(HomeHeaderView header) {
        this.header = header;
    }

    public void run() {
        header.loading = true;
        try {
        	String url = "http://api.homeapp.example/home_api/api/v1/banner/get?appId=9&columnId=1&deviceType=1&version=v1";
            String strResult = HttpUtil.get(url);
            JSONObject jsonObject = JSON.parseObject(strResult);
            
            // 顶部滚动图
            try {
            	// Each section has its own try, so a missing or malformed array only skips that
            	// section's message while the later sections still load.
            	header.banners = JSON.parseArray(jsonObject.getString("bannnerImg"),BannerProjectBean.class);
                header.headerHandler.sendEmptyMessage(1);
			} catch (Exception e) {
				e.printStackTrace();
			}
            
            // 活动
            try {
            	header.activityList = JSON.parseArray(jsonObject.getString("activityPageList"),ChoicenessActivityBean.class);
                header.headerHandler.sendEmptyMessage(3);
			} catch (Exception e) {
				e.printStackTrace();
			}
            
            //明星项目
            try {
            	header.starProjectList = JSON.parseArray(jsonObject.getString("starItemList"),StarProjectBean.class);
                header.headerHandler.sendEmptyMessage(4);
			} catch (Exception e) {
				e.printStackTrace();
			}
            
            // item图标
            try {
            	header.itemTypes = JSON.parseArray(jsonObject.getString("itemTypeList"),ItemListBean.class);
                header.headerHandler.sendEmptyMessage(2);
			} catch (Exception e) {
				e.printStackTrace();
			}
            
            // 先行赔付
            try {
            	header.advancePayments = JSON.parseArray(jsonObject.getString("advancePaymentList"),CompensateFirstBean.class);
                header.headerHandler.sendEmptyMessage(6);
			} catch (Exception e) {
				e.printStackTrace();
			}
            
        } catch (Exception ex) {
            ex.printStackTrace();
            // Reached only when the request or the top-level parse throws, so no section message
            // goes out; HeaderHandler's switch has no case for 5, so this message changes nothing
            // on screen.
            header.headerHandler.sendEmptyMessage(5);
        } finally {
            header.loading = false;
        }
    }
}
