/*
 * On click, opens the phone dialer with a fixed number filled in when the activity reports a ready
 * SIM, and otherwise shows a toast asking the user to check the SIM card.
 */
package cn.selmezo.android.modules.user.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.selmezo.android.modules.user.utils.ToastUtil;

class DialPhoneClickListener implements View.OnClickListener {
	final MyProjectComplainActivity activity;
	DialPhoneClickListener(MyProjectComplainActivity activity){this.activity=activity;}
	
	@Override
	public void onClick(View v) {
		boolean isSimReady = activity.isSimReady();
		if (isSimReady) {
			// ACTION_DIAL only fills in the dialer, so the user still has to place the call.
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri
					.parse("tel:" + "4000000000"));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
		} else {
			ToastUtil.showMessage(activity, "请检查您的sim卡");
		}
	}
}
