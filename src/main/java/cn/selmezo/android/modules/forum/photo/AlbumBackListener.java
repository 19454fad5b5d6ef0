package cn.selmezo.android.modules.forum.photo;

import android.app.Activity;
import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.forum.utils.ForumUploadCache;

/**
 * 取消相册选择：勾选恢复成已选的图片，关闭相册
 */
class AlbumBackListener implements View.OnClickListener {
	final Activity owner;

	AlbumBackListener(Activity activity) {
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		ForumUploadCache.tempSelectedImages.clear();
		ForumUploadCache.tempSelectedImages.addAll(ForumUploadCache.selectedImages);
		owner.finish();
		owner.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
