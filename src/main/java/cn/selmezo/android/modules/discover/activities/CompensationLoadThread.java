/*
 * Fetches one page of projects over HTTP off the main thread and reports the outcome to
 * activity.compensationHandler as message 1, 3 or 2. activity.dataLoaded is set true for the
 * duration of the load, and the handler clears it.
 */
package cn.selmezo.android.modules.discover.activities;

import android.os.Message;

import cn.selmezo.android.common.entity.ProjectBean;

import com.alibaba.fastjson.JSON;
import com.fennolio.bal.util.HttpUtil;

class CompensationLoadThread extends Thread {

    final CompensationActivity activity;

    CompensationLoadThread(CompensationActivity liveCompensationActivity) {
        activity = liveCompensationActivity;
    }

    @Override
    public void run() {
    	activity.dataLoaded = true;
        try {
            if (!activity.refreshing) {
                // When refreshing is false the load restarts from page 0; otherwise it requests
                // the page number the handler last advanced to.
                activity.page=0;
            }
            activity.items = JSON.parseArray(HttpUtil.get("http://api.service.example/app_api/api/v1/v"+"?page="+activity.page+"&pageSize="+activity.pageSize), ProjectBean.class);
            // Fewer rows than pageSize marks the last page (3), while a full page (1) means more
            // may follow; items is assigned before the message is sent, so the handler reads the
            // new page.
            if (activity.items.size() < activity.pageSize) {
                activity.compensationHandler.sendEmptyMessage(3);
            }
            else {
            	activity.compensationHandler.sendEmptyMessage(1);
            }
        }
        catch (Exception exception) {
        	exception.printStackTrace();
        	// Any exception, whether from the network or from parsing, travels as obj so the
        	// handler can choose a toast from its message.
        	Message msg = Message.obtain();
    		msg.what = 2;
    		msg.obj = exception;
    		activity.compensationHandler.sendMessage(msg);
        }
    }
}
