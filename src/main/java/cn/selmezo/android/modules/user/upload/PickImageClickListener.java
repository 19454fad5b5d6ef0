/*
 * Runs the popup's pick button: in gallery mode (type 6) it opens the multi-photo album screen,
 * otherwise it opens the system content chooser for the fragment's MIME type, and in both cases it
 * closes the popup.
 */
package cn.selmezo.android.modules.user.upload;

import android.content.Intent;
import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.forum.photo.AlbumActivity;

class PickImageClickListener implements View.OnClickListener {
    final UploadProjectPicFragment owner;

    PickImageClickListener(UploadProjectPicFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View arg0) {
        if (owner.currentImageType == 6) {
            Intent intent = new Intent(owner.getContextSafe(), AlbumActivity.class);
            owner.startActivity(intent);
            owner.getActivity().overridePendingTransition(
                    R.anim.push_left_in, R.anim.push_left_out);
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType(owner.imageMimeType);
            // Request code 1 identifies this pick when the result comes back to the fragment.
            owner.startActivityForResult(intent, 1);
        }
        owner.popupWindow.dismiss();
        owner.popupLayout.clearAnimation();
    }
}
