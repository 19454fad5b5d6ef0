/*
 * Cancel handler: dismisses the upload popup and clears any animation still set on its layout.
 */
package cn.selmezo.android.modules.user.upload;

import android.view.View;

class PopupCancelListener implements View.OnClickListener {
    final UploadProjectPicFragment owner;

    PopupCancelListener(UploadProjectPicFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View arg0) {
        owner.popupWindow.dismiss();
        owner.popupLayout.clearAnimation();
    }
}
