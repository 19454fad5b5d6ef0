/*
 * Cancels the update dialog when its negative button is pressed; the null check covers a dialog
 * reference that was never stored.
 */
package cn.selmezo.android.modules.user.activity;

import android.content.DialogInterface;

class UpdateCancelListener implements DialogInterface.OnClickListener
{
	final UpdateCheckClickListener checkListener;
	
	UpdateCancelListener(UpdateCheckClickListener checkListener) 
	{
		this.checkListener = checkListener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		if(checkListener.activity.updateDialog != null)
			checkListener.activity.updateDialog.cancel();
	}
	
}
