/*
 * Clears the image loader's disk cache off the UI thread, then sends an empty what=1 message to
 * the settings handler to report that it is done.
 */
package cn.selmezo.android.modules.user.activity;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 清除缓存任务
 */
class ClearCacheThread extends Thread {
    final ClearCacheClickListener clickListener;

    ClearCacheThread(ClearCacheClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        //清除磁盘缓存
        ImageLoader.getInstance().clearDiskCache();
        //发送消息到handler
        clickListener.settingActivity.settingHandler.sendEmptyMessage(1);
    }
}
