/*
 * Expands the folded advantages text on the first tap only: it hides the icon, disables the
 * layout, and clears the ellipsis and line limit; later taps do nothing.
 */
package cn.selmezo.android.modules.project;

import android.view.View;

import cn.selmezo.android.R;

class SummaryToggleListener implements View.OnClickListener {
	final ProjectDetailActivity activity;
	Boolean collapsed;
	SummaryToggleListener(ProjectDetailActivity activity) {
		this.activity = activity;
		collapsed = true;
	}
	@Override
	public void onClick(View v) {
		if (collapsed) {
			collapsed = false;
			activity.advantageAllIcon.setVisibility(View.GONE);
			activity.advantageAllLayout.setEnabled(false);
			activity.advantageView.setEllipsize(null);
			// The flag is already false here, so setSingleLine(false) runs and resets the
			// five-line cap.
			activity.advantageView.setSingleLine(collapsed);
			activity.advantageAllIcon.setBackgroundResource(R.drawable.cylt_jt_h);
		}
	}

}
