/*
 * Folds the advantages text when it has more than five lines: an end ellipsis and a five-line cap
 * are set, and the expand icon and layout are shown and enabled. Otherwise the icon is hidden and
 * the layout disabled. The line count is valid only after layout.
 */
package cn.selmezo.android.modules.project;

import android.text.TextUtils;
import android.view.View;

import cn.selmezo.android.R;

// 超过 5 行时折叠显示
class SummaryLinesRunnable implements Runnable {
	final ProjectDetailActivity activity;
	SummaryLinesRunnable(ProjectDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		if (activity.advantageView.getLineCount() > 5) {
			activity.advantageView.setEllipsize(TextUtils.TruncateAt.END);
			activity.advantageView.setMaxLines(5);
			activity.advantageAllIcon.setBackgroundResource(R.drawable.cylt_jt_q);
			activity.advantageAllIcon.setVisibility(View.VISIBLE);
			activity.advantageAllLayout.setEnabled(true);
		} else {
			activity.advantageAllIcon.setVisibility(View.GONE);
			activity.advantageAllLayout.setEnabled(false);
		}
	}

}
