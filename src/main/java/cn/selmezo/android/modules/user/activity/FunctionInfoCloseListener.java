/*
 * Closes the function-info screen and plays the slide-right exit; overridePendingTransition must
 * follow finish to apply to this exit.
 */
package cn.selmezo.android.modules.user.activity;

import android.view.View;

import cn.selmezo.android.R;

class FunctionInfoCloseListener implements View.OnClickListener
{
	final FunctionInfoActivity activity;
	
	FunctionInfoCloseListener(FunctionInfoActivity activity) 
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) 
	{
		activity.finish();
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
