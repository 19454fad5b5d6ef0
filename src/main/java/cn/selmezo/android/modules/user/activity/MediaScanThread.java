/*
 * Polls MediaStore until the photo named by owner.photoFile appears among external images, then
 * reports to uiHandler. Each try sleeps intervalMs, queries by display name and closes the cursor.
 * The first hit sends 261 and stops; running out of tries sends 262. owner.photoFile must be set
 * before the thread starts, because its name is the query argument.
 */
package cn.selmezo.android.modules.user.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 媒体扫描线程 定义媒体扫描线程类
 */
public class MediaScanThread extends Thread {

    // Activity主类对象
    final AccountSettingActivity owner;
    // 拍摄时扫描的次数，若为0则表示不扫描
    private int retryCount = 5;
    // 扫描的间隔时间
    private int intervalMs = 50;
    // 上下文信息
    private Context context = null;

    /**
     * 构造函数
     *
     * @param owner        扫描图片的Activity对象
     * @param context      上下文信息
     * @param retryTimes   扫描次数
     * @param intervalTime 扫描的间隔时间
     */
    public MediaScanThread(AccountSettingActivity owner, Context context, int retryTimes, int intervalTime) {
        this.owner = owner;
        this.retryCount = retryTimes;
        this.intervalMs = intervalTime;
        this.context = context;
        // The thread name joins the start time in milliseconds with "_ScanMediaThread".
        setName(System.currentTimeMillis() + "_" + "ScanMediaThread");
    }

    @Override
    public void run() {
        // Without a context the thread ends at once and sends nothing.
        if (this.context == null) {
            return;
        }
        try {
            Uri dbUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            ContentResolver resolver = this.owner.getContentResolver();
            int i;
            Cursor cursor;
            for (i = 0; i < this.retryCount; i++) {
                // The sleep comes before each query. With 5 tries of 50 ms, about 250 ms pass
                // before 262 is sent.
                sleep((long) this.intervalMs);
                String selection = "_display_name=?";
                cursor = resolver.query(dbUri, null, selection,
                        new String[]{this.owner.photoFile.getName()}, null);
                // A null cursor and a cursor with zero rows both count as not found.
                boolean found = !(cursor == null || cursor.getCount() <= 0);
                if (cursor != null) {
                    cursor.close();
                }
                if (found) {
                    this.owner.uiHandler.sendEmptyMessage(261);
                    break;
                }
            }
            // i equals retryCount only when no break happened. With retryCount 0 the loop is
            // skipped and 262 is sent at once; a negative count sends nothing.
            if (i == this.retryCount) {
                this.owner.uiHandler.sendEmptyMessage(262);
            }
        } catch (Exception e) { // 发生异常忽略
            // An interruption or a query error is only printed; no message is sent in that case.
            e.printStackTrace();
        }
    }
}
