/*
 * Closes the HeadRivActivity on click, with no custom transition, unlike the other close listeners
 * here.
 */
package cn.selmezo.android.modules.user.activity;

import android.view.View;

class HeadRivCloseListener implements View.OnClickListener
{
	final HeadRivActivity activity;
	
	HeadRivCloseListener(HeadRivActivity activity) 
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) 
	{
		activity.finish();
	}
}
