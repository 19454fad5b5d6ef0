/*
 * Reacts to loading-view state changes: state 2 sends message 0 to the load handler, which starts
 * the article load; other states are ignored.
 */
package cn.selmezo.android.modules.college.activities;

import cn.selmezo.android.common.widget.OnIndexChangedListener;

class ArticlePageStateListener implements OnIndexChangedListener {
	final ArticleContentActivity activity;

	ArticlePageStateListener(ArticleContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onIndexChanged(int state) {
		switch (state) {
		case 2:
			activity.loadHandler.sendEmptyMessage(0);
			break;
		default:
			break;
		}
	}
}
