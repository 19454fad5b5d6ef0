package cn.selmezo.android.modules.forum.photo;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

/**
 * 浏览已选的项目图片(ForumUploadCache.selectedImages)，从 extra "ID" 指定的那张开始
 */
public class GalleryActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewPager pager = new ViewPager(this);
		pager.setAdapter(new GalleryPagerAdapter(this));
		setContentView(pager);
		pager.setCurrentItem(getIntent().getIntExtra("ID", 0));
	}
}
