/*
 * Folds the franchise-conditions text when it has more than five lines: an end ellipsis and a
 * five-line cap are set, and the expand icon and layout are shown and enabled. Otherwise the icon
 * is hidden and the layout disabled. getLineCount only has meaning after layout.
 */
package cn.selmezo.android.modules.project;

import android.text.TextUtils;
import android.view.View;

import cn.selmezo.android.R;

/** 处理加盟条件是否折叠的视图动作 */
class IntroLinesRunnable implements Runnable {
	final ProjectDetailActivity activity;
	IntroLinesRunnable(ProjectDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		if (activity.conditionView.getLineCount() > 5) {
			activity.conditionView.setEllipsize(TextUtils.TruncateAt.END);
			activity.conditionView.setMaxLines(5);
			activity.conditionAllIcon.setBackgroundResource(R.drawable.cylt_jt_q);
			activity.conditionAllIcon.setVisibility(View.VISIBLE);
			activity.conditionAllLayout.setEnabled(true);
		} else {
			activity.conditionAllIcon.setVisibility(View.GONE);
			activity.conditionAllLayout.setEnabled(false);
		}
	}

}
