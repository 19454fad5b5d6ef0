package cn.selmezo.android.modules.forum.photo;

import android.view.View;

import cn.selmezo.android.modules.forum.utils.ForumUploadCache;

/**
 * 完成：勾选的图片成为已选图片，关闭本页和相册
 */
class PhotoDoneListener implements View.OnClickListener {
	final ShowAllPhoto owner;

	PhotoDoneListener(ShowAllPhoto activity) {
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		ForumUploadCache.selectedImages.clear();
		ForumUploadCache.selectedImages.addAll(ForumUploadCache.tempSelectedImages);
		ShowAllPhoto.done = true;
		owner.finish();
	}
}
