/*
 * Starts one ProjectInfoFetchThread per click. While isLoading is set, further taps only show an
 * in-progress toast, until ProjectComplainHandler clears the flag.
 */
package cn.selmezo.android.modules.user.activity;

import android.view.View;

import cn.selmezo.android.modules.user.utils.ToastUtil;

class ProjectInfoClickListener implements View.OnClickListener {
	final MyProjectComplainActivity activity;
	ProjectInfoClickListener(MyProjectComplainActivity activity){this.activity=activity;}
	@Override
	public void onClick(View v) {
		if (!activity.isLoading) {
			new ProjectInfoFetchThread(this).start();
			activity.isLoading = true;
		} else {
			ToastUtil.showToast(activity, "正在获取项目信息...");
		}
	}
}
