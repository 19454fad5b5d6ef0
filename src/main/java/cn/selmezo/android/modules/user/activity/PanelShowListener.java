/*
 * On click, attaches headIconView to mainLayout and shows its panel, but only while the view has
 * no parent.
 */
package cn.selmezo.android.modules.user.activity;

import android.view.View;

class PanelShowListener implements View.OnClickListener {
	final AccountSettingActivity owner;

	PanelShowListener(AccountSettingActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		// Adding a view that already has a parent throws IllegalStateException, so taps are
		// ignored while the view is attached.
		if (this.owner.headIconView.getParent() == null) {
			this.owner.mainLayout.addView(this.owner.headIconView);
			this.owner.headIconView.showPanel();
		}
	}
}
