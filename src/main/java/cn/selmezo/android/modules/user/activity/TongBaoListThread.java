/*
 * Loads the user's list in the background. It sends a GET with the stored user id as the userid
 * query parameter. fastjson parses the reply into TongBaoBean objects, which replace the
 * activity's dataList, and the outcome is reported to listHandler.
 */
package cn.selmezo.android.modules.user.activity;

import android.os.Message;

import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.user.entity.TongBaoBean;

import com.alibaba.fastjson.JSON;
import com.fennolio.bal.util.HttpUtil;

/**
 * 获取通宝列表任务类
 */
class TongBaoListThread extends Thread {
    final TongBaoDownActivity tongBaoDownActivity;

    TongBaoListThread(TongBaoDownActivity tongBaoDownActivity) {
        this.tongBaoDownActivity = tongBaoDownActivity;
    }

    @Override
    public void run() {
        try {
            StringBuilder builder = new StringBuilder("http://api.example/app_api/api/v1/tongBao/my/list");
            builder.append("?userid=").append(AppPreferences.getUserId());
            String result = HttpUtil.get(builder.toString());
            // dataList is replaced on this background thread. The adapter shows the new list only
            // after the handler calls notifyDataSetChanged.
            tongBaoDownActivity.dataList = JSON.parseArray(result, TongBaoBean.class);
            // An empty list sends no message, so the screen shows neither rows nor an error.
            if (tongBaoDownActivity.dataList.size() > 0) {
                tongBaoDownActivity.listHandler.sendEmptyMessage(1);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Message msg = Message.obtain();
            msg.what = 2;
            // The whole exception goes in obj so that the handler can inspect its message.
            msg.obj = e;
            tongBaoDownActivity.listHandler.sendMessage(msg);
        }
    }
}
