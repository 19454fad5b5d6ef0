/*
 * Expands the folded conditions text on the first tap only: it hides the icon, disables the
 * layout, and clears the ellipsis and line limit; later taps do nothing.
 */
package cn.selmezo.android.modules.project;

import android.view.View;

import cn.selmezo.android.R;

// 点击展开全部加盟条件
class IntroToggleListener implements View.OnClickListener {
	final ProjectDetailActivity activity;
	Boolean collapsed;
	IntroToggleListener(ProjectDetailActivity activity) {
		this.activity = activity;
		collapsed = true;
	}
	@Override
	public void onClick(View v) {
		if (collapsed) {
			collapsed = false;

			activity.conditionAllIcon.setVisibility(View.GONE);
			activity.conditionAllLayout.setEnabled(false);
			activity.conditionView.setEllipsize(null);
			// Passes the flag already set to false, so setSingleLine(false) runs and lifts the
			// five-line cap set by the fold runnable.
			activity.conditionView.setSingleLine(collapsed);
			activity.conditionAllIcon.setBackgroundResource(R.drawable.cylt_jt_h);
		}
	}

}
