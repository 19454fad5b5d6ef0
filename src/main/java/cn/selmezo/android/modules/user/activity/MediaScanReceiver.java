/*
 * Forwards media-scanner broadcasts to the account settings screen as empty messages on uiHandler.
 * Scan started sends 258, scan finished sends 259, and a single scanned file sends 260.
 */
package cn.selmezo.android.modules.user.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 媒体扫描消息接收类
 * <p/>
 * 定义扫描消息的接收，包括开始、结束以及扫描文件时的状态上报。
 */
public class MediaScanReceiver extends BroadcastReceiver {
    // Activity主类对象
    final AccountSettingActivity owner;

    /**
     * 构造函数
     *
     * @param owner 待接收扫描消息的Activity类对象
     */
    public MediaScanReceiver(AccountSettingActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        if (Intent.ACTION_MEDIA_SCANNER_STARTED.equals(action)) {
            // 扫描开启
            this.owner.uiHandler.sendEmptyMessage(258);
        }
        // The action strings are distinct, so each broadcast matches at most one branch and sends
        // at most one message.
        if (Intent.ACTION_MEDIA_SCANNER_FINISHED.equals(action)) {
            // 完成扫描
            this.owner.uiHandler.sendEmptyMessage(259);
        } else if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(action)) {
            // 某一个文件扫描到了
            this.owner.uiHandler.sendEmptyMessage(260);
        }
    }

}
