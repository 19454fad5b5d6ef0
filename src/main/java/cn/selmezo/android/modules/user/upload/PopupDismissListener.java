/*
 * Dismisses the upload popup and clears any animation on its layout; the body is the same as in
 * PopupCancelListener.
 */
package cn.selmezo.android.modules.user.upload;

import android.view.View;

class PopupDismissListener implements View.OnClickListener {
    final UploadProjectPicFragment owner;

    PopupDismissListener(UploadProjectPicFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View arg0) {
        owner.popupWindow.dismiss();
        owner.popupLayout.clearAnimation();
    }
}
