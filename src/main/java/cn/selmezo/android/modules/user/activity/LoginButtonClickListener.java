/*
 * Closes the login screen on click by handing off to the activity's closeWithAnimation.
 */
package cn.selmezo.android.modules.user.activity;

import android.view.View;

class LoginButtonClickListener implements View.OnClickListener
{
	final LoginActivity activity;
	
	LoginButtonClickListener(LoginActivity activity) 
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		activity.closeWithAnimation();
	}
}
