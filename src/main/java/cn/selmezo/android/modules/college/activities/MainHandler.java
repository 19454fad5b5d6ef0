/*
 * Receives ArticleCountThread's result on the main thread, stores whether newer articles exist in
 * hasArticles and redraws the category list. The failure message, what 2, matches no case and is
 * ignored.
 */
package cn.selmezo.android.modules.college.activities;

import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler {
	final CollegeMainActivity activity;

	MainHandler(CollegeMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.hasArticles = false;
			activity.categoryAdapter.notifyDataSetChanged();
			break;
		case 1:
			activity.hasArticles = true;
			activity.categoryAdapter.notifyDataSetChanged();
			break;
		}
	}
}
