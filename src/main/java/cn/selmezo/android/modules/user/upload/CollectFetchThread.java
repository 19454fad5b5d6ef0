/*
 * Background thread that loads one page of the user's collected projects over HTTP and parses it
 * into the fragment's collectList. It reports the result only through fragment.handler: 3 when the
 * page is shorter than pageSize, 1 for a full page, and 2 with the exception attached on any
 * failure.
 */
package cn.selmezo.android.modules.user.upload;

import android.os.Message;

import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.user.entity.CollectBean;

import com.alibaba.fastjson.JSON;
import com.fennolio.bal.util.HttpUtil;

class CollectFetchThread extends Thread {
    final MyCollectProjectFragment fragment;

    CollectFetchThread(MyCollectProjectFragment targetFragment) {
        fragment = targetFragment;
    }

    @Override
    public void run() {
        try {
            // refreshing is false after a pull-down, so paging restarts at 0; load-more sets it
            // true and keeps the current pageIndex, which this thread never advances.
            if (!fragment.refreshing) {
                fragment.pageIndex = 0;
            }
            String str = HttpUtil.get("http://api.example/app_api/api/v1/collect/project?userid="
                    + AppPreferences.getUserId() + "&page=" + fragment.pageIndex + "&version=v1");
            fragment.collectList = JSON.parseArray(str, CollectBean.class);
            // With pageSize 10, a page of 7 items sends 3 (no more pages) and a page of 10 sends
            // 1. Any exception from the request, the parse or this size check is sent as message 2
            // instead.
            if (fragment.collectList.size() < fragment.pageSize)
                fragment.handler.sendEmptyMessage(3);
            else
                fragment.handler.sendEmptyMessage(1);
        } catch (Exception e) {
            e.printStackTrace();
            Message msg = Message.obtain();
            msg.what = 2;
            msg.obj = e;
            fragment.handler.sendMessage(msg);
        }
    }
}
