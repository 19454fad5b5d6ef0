/*
 * Receives TongBaoListThread's results on the handler's thread. what=1 means dataList was loaded
 * and is not empty, so the adapter is attached and refreshed. what=2 carries the exception that
 * stopped the load.
 */
package cn.selmezo.android.modules.user.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.selmezo.android.modules.user.utils.ToastUtil;

/**
 * 通宝列表加载结果处理器
 */
class TongBaoListHandler extends Handler {
    final TongBaoDownActivity tongBaoDownActivity;

    TongBaoListHandler(TongBaoDownActivity tongBaoDownActivity) {
        this.tongBaoDownActivity = tongBaoDownActivity;
    }

    @Override
    @SuppressLint("HandlerLeak")
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: //加载列表成功
                tongBaoDownActivity.tongbaoList.setAdapter(tongBaoDownActivity.adapter);
                // Tells the list to re-read dataList, which the loading thread has already
                // replaced.
                tongBaoDownActivity.adapter.notifyDataSetChanged();
                break;
            case 2: //加载出错
                if (msg.obj != null && msg.obj instanceof Exception) {
                    Exception e = (Exception) msg.obj;
                    String message = e.getMessage();
                    // Only an exception whose message contains "net is not Active" gets the
                    // network toast. Any other failure, or an obj that is not an Exception, falls
                    // through to the generic long failure toast.
                    if (null != message && message.contains("net is not Active")) {
                        ToastUtil.showToast(tongBaoDownActivity, "网络连接失败，请检查您的网络");
                        break;
                    }
                }
                Toast.makeText(tongBaoDownActivity, "加载失败", Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }
}
