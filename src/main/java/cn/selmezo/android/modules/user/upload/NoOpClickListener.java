/*
 * Click listener whose handler does nothing, so a view given it takes taps without any effect.
 */
package cn.selmezo.android.modules.user.upload;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final UploadProjectPicFragment owner;

    NoOpClickListener(UploadProjectPicFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View arg0) {
        // Intentionally empty.
    }
}
