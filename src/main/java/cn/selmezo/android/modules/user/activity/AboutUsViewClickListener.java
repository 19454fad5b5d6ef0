/*
 * Attaches the activity's phone view to its main layout on click and fades it in.
 */
package cn.selmezo.android.modules.user.activity;

import android.view.View;

class AboutUsViewClickListener implements View.OnClickListener {
	final AboutUsActivity activity;
	AboutUsViewClickListener(AboutUsActivity activity){this.activity=activity;}
	@Override
	public void onClick(View v) {
		// A view that already has a parent cannot be added again, so repeat clicks do nothing
		// while it is shown.
		if(activity.phoneView.getParent()==null){
			activity.mainLayout.addView(activity.phoneView);
			activity.phoneView.fadeIn();
		}
	}
}
