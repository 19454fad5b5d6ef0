/*
 * Stops the owning MsfService on any broadcast it receives; MsfService registers it for
 * Const.ACTION_CLOSE_SERVICE and unregisters it in onDestroy.
 */
package cn.selmezo.android.modules.project.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CloseReceiver extends BroadcastReceiver {
	final MsfService service;

	CloseReceiver(final MsfService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		service.stopSelf();
	}
}
