/*
 * Background loop that raises the shared processed counter until it equals the number of picked
 * photos, posting a redraw message for each step and once more at the end.
 */
package cn.selmezo.android.modules.user.upload;

import android.os.Message;

import cn.selmezo.android.modules.forum.utils.ForumUploadCache;

class ProgressRunnable implements Runnable {
    final PhotoGridAdapter owner;

    ProgressRunnable(PhotoGridAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void run() {
        while (ForumUploadCache.processedCount != ForumUploadCache.selectedImages.size()) {
            ForumUploadCache.processedCount++;
            Message message = new Message();
            message.what = 1;
            owner.refreshHandler.sendMessage(message);
        }
        Message message = new Message();
        message.what = 1;
        owner.refreshHandler.sendMessage(message);
        // Records the final count; for example, with three photos and a counter starting at 0,
        // this stores 3.
        ForumUploadCache.lastProcessedCount = ForumUploadCache.processedCount;

    }
}
