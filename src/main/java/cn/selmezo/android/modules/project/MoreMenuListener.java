/*
 * Index-change listener for MoreActivity; onIndexChanged takes no action for any index, including
 * 0.
 */
package cn.selmezo.android.modules.project;

import cn.selmezo.android.common.widget.OnIndexChangedListener;

class MoreMenuListener implements OnIndexChangedListener {

	final MoreActivity activity;

	MoreMenuListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onIndexChanged(int index) {
		switch (index) {
		case 0:
			break;
		}
	}
}
