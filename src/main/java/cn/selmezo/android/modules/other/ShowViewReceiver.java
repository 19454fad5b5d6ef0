/*
 * Reveals the main activity's red-dot indicator whenever its broadcast arrives, whatever the
 * intent carries.
 */
package cn.selmezo.android.modules.other;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class ShowViewReceiver extends BroadcastReceiver {
	final MainActivity activity;	
	ShowViewReceiver(MainActivity activity) { this.activity = activity; }
    
	@Override
	public void onReceive(Context context, Intent intent) {
		activity.redPoint.setVisibility(View.VISIBLE);
	}
	
}
