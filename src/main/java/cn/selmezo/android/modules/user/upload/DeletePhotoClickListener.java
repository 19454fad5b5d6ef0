/*
 * Removes one picked photo from the shared upload cache when its delete icon is tapped, then
 * redraws the grid and rebuilds the temporary selection copy from the photos that remain.
 */
package cn.selmezo.android.modules.user.upload;

import android.view.View;

import cn.selmezo.android.modules.forum.utils.ForumUploadCache;

class DeletePhotoClickListener implements View.OnClickListener {
    private final int position;
    final PhotoGridAdapter owner;

    DeletePhotoClickListener(PhotoGridAdapter adapter, int position) {
        owner = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View arg0) {
        ForumUploadCache.selectedImages.remove(position);
        // Keeps the processed counter in step with the shorter list, so the refresh loop in
        // ProgressRunnable stops at the new size instead of counting past it.
        ForumUploadCache.processedCount--;
        UploadProjectPicFragment.adapter.notifyDataSetChanged();
        UploadProjectPicFragment.adapter.refresh();
        if (ForumUploadCache.tempSelectedImages != null) {
            ForumUploadCache.tempSelectedImages.clear();
        }
        ForumUploadCache.tempSelectedImages.addAll(ForumUploadCache.selectedImages);
    }
}
