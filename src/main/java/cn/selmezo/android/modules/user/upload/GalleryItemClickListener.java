/*
 * Handles taps on the photo grid: the trailing add cell opens the upload popup in gallery mode,
 * and any other cell opens the full-screen gallery at that photo.
 */
package cn.selmezo.android.modules.user.upload;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import cn.selmezo.android.modules.forum.photo.GalleryActivity;
import cn.selmezo.android.modules.forum.utils.ForumUploadCache;

class GalleryItemClickListener implements AdapterView.OnItemClickListener {
    final UploadProjectPicFragment owner;

    GalleryItemClickListener(UploadProjectPicFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View parentView,
                            int position, long id) {
        // The add cell sits at index size() because the grid shows one extra cell after the
        // photos; type 6 later tells the pick button to open the album instead of a single-image
        // chooser, and the tip image is hidden for this mode.
        if (position == ForumUploadCache.selectedImages.size()) {
            owner.currentImageType = 6;
            owner.popupWindow.showAtLocation(owner.rootView, Gravity.BOTTOM,
                    0, 0);
            owner.popupTitleText.setText("请上传项目图集");
            owner.popupImage.setVisibility(View.GONE);
        } else {
            Intent intent = new Intent(owner.getContextSafe(), GalleryActivity.class);
            intent.putExtra("position", "1");
            intent.putExtra("ID", position);
            owner.startActivity(intent);
        }
    }
}
