/*
 * Receives broadcasts and only prints a separator line to standard output; the intent is never
 * read.
 */
package cn.selmezo.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BdPushMessageReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		System.out.println("=====================");
	}

}
