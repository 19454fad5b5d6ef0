package cn.selmezo.android.modules.project;

import android.os.Handler;
import android.os.Message;

class MoreAdapterRefreshHandler extends Handler {
	final MoreActivity activity;

	MoreAdapterRefreshHandler(MoreActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Message content is ignored. Any message rebinds firstMenuAdapter on the handler's thread.
		activity.firstMenuAdapter.notifyDataSetChanged();
	}

}
