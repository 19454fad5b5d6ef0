/*
 * Fetches one page of unclaimed projects on a background thread and reports the outcome to
 * claimHandler. The page number comes from the owner: when loadFlag is false it is reset to 0, and
 * when it is true the current value is used. The parsed list replaces owner.dataList before any
 * message is sent.
 */
package cn.selmezo.android.modules.user.activity;

import android.os.Message;

import cn.selmezo.android.modules.user.entity.ClaimProjectBean;

import com.alibaba.fastjson.JSON;
import com.fennolio.bal.util.HttpUtil;

class ClaimProjectLoadThread extends Thread {
    final ClaimProjectActivity owner;

    ClaimProjectLoadThread(ClaimProjectActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            if (!this.owner.loadFlag) {
                this.owner.page = 0;
            }
            String resultJson = HttpUtil
                    .get("http://api.portal.example/portal_api/api/v1/project/unclaim?page="
                            + this.owner.page);
            this.owner.dataList = JSON.parseArray(resultJson,
                    ClaimProjectBean.class);
            // A page shorter than pageSize sends 3 instead of 1. For example, with pageSize 10, 7
            // items send 3 and 10 items send 1.
            if (this.owner.dataList.size() < this.owner.pageSize) {
                this.owner.claimHandler.sendEmptyMessage(3);
            } else {
                this.owner.claimHandler.sendEmptyMessage(1);
            }
        } catch (Exception e) {
            // Any failure, network or parse, sends code 2 with the exception in obj.
            e.printStackTrace();
            Message msg = Message.obtain();
            msg.what = 2;
            msg.obj = e;
            this.owner.claimHandler.sendMessage(msg);
        }
    }
}
