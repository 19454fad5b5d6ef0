package cn.selmezo.android.modules.user.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.selmezo.android.modules.user.entity.CheckUpdateBean;

import com.alibaba.fastjson.JSON;
import com.fennolio.bal.util.HttpUtil;

/**
 * Update check. Sends one Message: Bundle "flag" 1 with the CheckUpdateBean as "message", or
 * "flag" 2 with the Exception as obj.
 */
public class LoadTask extends Thread {
    private final Handler handler;

    public LoadTask(Context context, Handler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        Message msg = handler.obtainMessage();
        Bundle data = new Bundle();
        try {
            String result = HttpUtil.get(InternetInterface.CHECK_UPDATE_URL);
            CheckUpdateBean bean = JSON.parseObject(result, CheckUpdateBean.class);
            if (bean == null) {
                throw new Exception("empty update info");
            }
            data.putInt("flag", 1);
            data.putSerializable("message", bean);
        } catch (Exception e) {
            e.printStackTrace();
            data.putInt("flag", 2);
            msg.obj = e;
        }
        msg.setData(data);
        handler.sendMessage(msg);
    }
}
