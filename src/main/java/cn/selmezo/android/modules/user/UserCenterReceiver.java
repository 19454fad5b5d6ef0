/*
 * Receives the new-message broadcast that the fragment registers and refreshes the fragment's red
 * dot. The refresh is skipped while the fragment's root view is still null.
 */
package cn.selmezo.android.modules.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class UserCenterReceiver extends BroadcastReceiver {
	final UserCenterFragment fragment;

	UserCenterReceiver(UserCenterFragment fragment) {
        this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
        if (fragment.rootView != null) {
            fragment.updateRedPoint();
        }
	}

}
