/*
 * Keeps the gallery's indicator dots in step with the screenshot being shown.
 */
package cn.selmezo.android.modules.discover.activities;

import android.view.View;
import android.widget.ImageView;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.discover.widget.OnItemScrollChangeListener;

/**
 * 应用截图轮换显示事件
 */
class AppInfoPageChangeListener implements OnItemScrollChangeListener {
	final AppInfoActivity activity;
	
	AppInfoPageChangeListener(AppInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemScrolled(View v, int index) {
		// Every dot is repainted on each scroll: the one at index gets lan and the rest get hui.
		// With 4 dots and index 2, only the third dot is highlighted; an index outside the list
		// highlights none.
		for (int i = 0; i < activity.dotViews.size(); i++) {
			if (index == i) {
				((ImageView) activity.dotViews.get(i))
						.setBackgroundResource(R.drawable.lan);
			} else {
				((ImageView) activity.dotViews.get(i))
						.setBackgroundResource(R.drawable.hui);
			}
		}
	}
	
}
