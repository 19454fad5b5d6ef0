/*
 * Background thread that fetches one page of home projects and reports to the fragment's handler.
 * It marks isLoading, parses the JSON array for pageIndex into ProjectBean objects in newItems,
 * and sends message 1, 3, or 2 with the exception; the handler clears isLoading.
 */
package cn.selmezo.android.modules.home;

import android.os.Message;

import cn.selmezo.android.common.entity.ProjectBean;

import com.alibaba.fastjson.JSON;
import com.fennolio.bal.util.HttpUtil;

class HomeDataLoader extends Thread {
    final HomeFragment fragment;

    HomeDataLoader(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.isLoading = true;
        try {
            // isRefresh is false on a pull-down refresh, which restarts from page 0.
            if (!fragment.isRefresh) {
                fragment.pageIndex = 0;
            }
            fragment.newItems = JSON.parseArray(
                    HttpUtil.get("http://api.catalog.example/catalog_api/api/v1/index?version=v1&page=" +
                            fragment.pageIndex), ProjectBean.class);
            // With pageSize 10, a page of 7 items sends 3 (last page) and a page of 10 sends 1.
            if (fragment.newItems.size() < fragment.pageSize) {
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
