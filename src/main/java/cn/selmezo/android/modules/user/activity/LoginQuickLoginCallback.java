/*
 * Runs when a login finishes. It closes every activity in ActivityStack, then the
 * PhoneQuickLoginActivity tracked by the application, and finally the login screen itself with a
 * slide-right exit.
 */
package cn.selmezo.android.modules.user.activity;

import cn.selmezo.android.R;
import cn.selmezo.android.application.App78Application;
import cn.selmezo.android.modules.user.login.LoginCallback;
import cn.selmezo.android.modules.user.utils.ActivityStack;

class LoginQuickLoginCallback implements LoginCallback
{
	final LoginActivity activity;
	
	LoginQuickLoginCallback(LoginActivity activity) 
	{
		this.activity = activity;
	}
	
	@Override
	public void onResult() 
	{
		ActivityStack.getInstance().finishAll();
		App78Application.getInstance().finishActivity(PhoneQuickLoginActivity.class.getName());
		activity.finish();
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
