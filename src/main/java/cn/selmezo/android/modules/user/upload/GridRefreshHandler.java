package cn.selmezo.android.modules.user.upload;

import android.os.Handler;
import android.os.Message;

/**
 * Redraws on message 1 through the fragment's static adapter, not through owner.
 */
class GridRefreshHandler extends Handler {
    final PhotoGridAdapter owner;

    GridRefreshHandler(PhotoGridAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                UploadProjectPicFragment.adapter.notifyDataSetChanged();
                break;
        }
        super.handleMessage(msg);
    }
}
