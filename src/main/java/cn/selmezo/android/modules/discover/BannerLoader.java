/*
 * Runs on a worker thread started by loadData. It fetches the banner JSON, stores the banner list
 * and four tile texts in the fragment's fields, then posts what 1 to UiHandler on success or what
 * 5 on any exception. The loading flag covers the whole run so that loadData does not start a
 * second fetch.
 */
package cn.selmezo.android.modules.discover;

import cn.selmezo.android.common.entity.BannerProjectBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fennolio.bal.util.HttpUtil;

class BannerLoader implements Runnable {

    private final DiscoverFragment fragment;

    BannerLoader(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loading = true;
        try {
            String result = HttpUtil.get("http://api.example/app_api/api/v1/banner/findArea/list");

            JSONObject obj = JSON.parseObject(result);
            // bannerList is replaced before findArea is parsed. If that later step throws, the new
            // list stays but only message 5 is sent, so the banner is not rebuilt.
            fragment.bannerList = JSON.parseArray(obj.getString("bannerImg"), BannerProjectBean.class);
            JSONObject findAreaItems = JSONObject.parseObject(obj.getString("findArea"));
            fragment.activityText = findAreaItems.getString("activity");
            fragment.advancePaymentText = findAreaItems.getString("advancePayment");
            fragment.redPacketText = findAreaItems.getString("redPacket");
            fragment.businessGuideText = findAreaItems.getString("businessGuide");

            fragment.uiHandler.sendEmptyMessage(1);
        } catch (Exception e) {
            e.printStackTrace();
            fragment.uiHandler.sendEmptyMessage(5);
        } finally {
            // Clearing the flag in finally keeps a failed fetch from blocking later refreshes.
            fragment.loading = false;
        }
    }
}
