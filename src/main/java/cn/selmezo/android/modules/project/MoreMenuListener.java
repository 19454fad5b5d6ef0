package cn.selmezo.android.modules.project;

import cn.selmezo.android.common.widget.OnIndexChangedListener;

class MoreMenuListener implements OnIndexChangedListener {

	final MoreActivity activity;

	MoreMenuListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onIndexChanged(int paramInt) {
		switch (paramInt) {
		case 0:
			break;
		}
	}
}
