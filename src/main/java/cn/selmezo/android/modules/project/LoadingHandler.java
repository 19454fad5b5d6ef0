/*
 * On any message, whatever its content, sets the bottom bar's visibility from the activity's
 * loadingFlag: gone while loading, visible otherwise.
 */
package cn.selmezo.android.modules.project;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/** 加载中隐藏底部栏，加载完成后恢复显示 */
class LoadingHandler extends Handler {
	final ProjectDetailActivity activity;
	LoadingHandler(ProjectDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		if (activity.loadingFlag) {
			// 正在加载中
			activity.bottomLayoutOuter.setVisibility(View.GONE); // 隐藏底部栏
		} else {
			activity.bottomLayoutOuter.setVisibility(View.VISIBLE);// 显示底部栏
		}
	}

}
