/*
 * Handles the about-us option list: position 3 opens the dialer with the service number when
 * activity.isSimReady() is true, and otherwise a toast asks the user to check the SIM card; every
 * other position does nothing.
 */
package cn.selmezo.android.modules.user.activity;

import android.content.Intent;
import android.net.Uri;

import cn.selmezo.android.modules.user.utils.ToastUtil;
import cn.selmezo.android.modules.user.widget.OnPhoneClickListener;

class AboutUsServiceListener implements OnPhoneClickListener
{
	final AboutUsActivity activity;
	
	AboutUsServiceListener(AboutUsActivity activity) 
	{
		this.activity = activity;
	}
	
	@Override
	public void onOptionSelected(int position)
	{
		switch (position) 
		{
		case 3:
			if (activity.isSimReady()) 
			{
				// The dial action only fills in the number in the dialer; the user still places
				// the call.
				Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:4000000000"));
				phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(phoneIntent);
			} 
			else 
				ToastUtil.showMessage(activity, "请检查您的sim卡");
			break;

		default:
			break;
		}
	}
}
