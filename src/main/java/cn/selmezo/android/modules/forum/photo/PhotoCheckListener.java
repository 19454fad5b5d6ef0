package cn.selmezo.android.modules.forum.photo;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;
import android.widget.ToggleButton;

import cn.selmezo.android.modules.forum.adapter.OnItemCheckListener;
import cn.selmezo.android.modules.forum.utils.ForumUploadCache;

/**
 * 勾选或取消一张图片；已选满 MAX_COUNT 张时不再勾选
 */
class PhotoCheckListener implements OnItemCheckListener {
	// 项目图集最多5张(同 PhotoGridAdapter)
	static final int MAX_COUNT = 5;
	final ShowAllPhoto owner;

	PhotoCheckListener(ShowAllPhoto activity) {
		owner = activity;
	}

	@Override
	public void onItemChecked(ToggleButton toggleButton, int position, boolean isChecked, Button chooseButton) {
		Object item = ShowAllPhoto.photoItems.get(position);
		if (isChecked) {
			if (ForumUploadCache.tempSelectedImages.size() >= MAX_COUNT) {
				toggleButton.setChecked(false);
				Toast.makeText(owner, "最多只能选择" + MAX_COUNT + "张图片", Toast.LENGTH_SHORT).show();
				return;
			}
			if (!ForumUploadCache.tempSelectedImages.contains(item)) {
				ForumUploadCache.tempSelectedImages.add(item);
			}
			chooseButton.setVisibility(View.VISIBLE);
		} else {
			ForumUploadCache.tempSelectedImages.remove(item);
			chooseButton.setVisibility(View.GONE);
		}
		owner.showCount();
	}
}
