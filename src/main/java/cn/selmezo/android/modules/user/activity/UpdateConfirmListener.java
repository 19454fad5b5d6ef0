/*
 * Starts the update download when the dialog's confirm button is pressed, using the
 * CheckUpdateBean that FunctionInfoHandler stored, so that bean must be set first.
 */
package cn.selmezo.android.modules.user.activity;

import android.content.DialogInterface;
import android.widget.Toast;

import cn.selmezo.android.common.session.DownloadHelper;

class UpdateConfirmListener implements DialogInterface.OnClickListener
{
	final UpdateCheckClickListener checkListener;
	
	UpdateConfirmListener(UpdateCheckClickListener checkListener) 
	{
		this.checkListener = checkListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		if(!DownloadHelper.downloading) 
		{
			// The static flag is set before the download starts, so a second confirm only shows a
			// toast.
			DownloadHelper.downloading = true;
			DownloadHelper.unregister(checkListener.activity);
			// The file name passed here matches the one given to downloadApk.
			DownloadHelper.register(checkListener.activity, checkListener.activity.getPackageName(), "app78.apk");
			DownloadHelper.downloadApk(checkListener.activity.updateBean.getDownLoadUrl(), "app78.apk", "78商机更新中...");
		} 
		else
			Toast.makeText(checkListener.activity, "正在下载中，请稍候", Toast.LENGTH_SHORT).show();
	}
}
