/*
 * Forwards image-loader results to the fragment's loadHandler as messages: what 1 carries the
 * bitmap and the grid position, and what 2 reports a failure; start and cancel events are ignored.
 */
package cn.selmezo.android.modules.user.upload;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadListener implements ImageLoadingListener {
    final UploadProjectPicFragment owner;
    private final int position;

    ImageLoadListener(UploadProjectPicFragment fragment, int position) {
        owner = fragment;
        this.position = position;
    }

    @Override
    public void onLoadingCancelled(String arg0, View arg1) {
    }

    @Override
    public void onLoadingComplete(String arg0, View arg1, Bitmap bitmap) {
        Message message = new Message();
        message.obj = bitmap;
        // arg2 holds the position given at construction, so the receiver can place the bitmap in
        // the cell this load was started for.
        message.arg2 = position;
        message.what = 1;
        owner.loadHandler.sendMessage(message);
    }

    @Override
    public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
        Message message = new Message();
        message.what = 2;
        owner.loadHandler.sendMessage(message);
    }

    @Override
    public void onLoadingStarted(String arg0, View arg1) {
    }
}
