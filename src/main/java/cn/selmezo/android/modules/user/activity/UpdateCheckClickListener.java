/*
 * Shows the update prompt and keeps it in activity.updateDialog so the cancel listener can close
 * it; both button listeners reach the activity through this object.
 */
package cn.selmezo.android.modules.user.activity;

import android.app.AlertDialog;
import android.view.View;

class UpdateCheckClickListener implements View.OnClickListener
{
	final FunctionInfoActivity activity;
	
	UpdateCheckClickListener(FunctionInfoActivity activity) 
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		activity.updateDialog = new AlertDialog.Builder(activity).setMessage("检查到新版本").setPositiveButton("更新", new UpdateConfirmListener(this)).setNegativeButton("取消", new UpdateCancelListener(this)).show();
	}

}
