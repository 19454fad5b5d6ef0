/*
 * Camera button handler: calls the fragment's openCamera first, then dismisses the upload popup
 * and clears its layout's animation.
 */
package cn.selmezo.android.modules.user.upload;

import android.view.View;

class PopupDismissAndClearListener implements View.OnClickListener {
    final UploadProjectPicFragment owner;

    PopupDismissAndClearListener(UploadProjectPicFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View arg0) {
        owner.openCamera();
        owner.popupWindow.dismiss();
        owner.popupLayout.clearAnimation();
    }
}
