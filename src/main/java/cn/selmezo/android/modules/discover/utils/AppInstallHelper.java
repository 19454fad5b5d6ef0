/*
 * Decides whether an app entry is installed, downloaded or neither, and drives its list button
 * from that state. updateAppButton styles the button, and handleAppClick downloads, installs or
 * launches the app. Both call getAppStatus each time, which scans the installed packages and
 * checks the download directory, so the button always follows the device's current state.
 */
package cn.selmezo.android.modules.discover.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.TextView;
import android.widget.Toast;

import cn.selmezo.android.R;
import cn.selmezo.android.config.AppConfig;
import cn.selmezo.android.common.session.DownloadHelper;
import cn.selmezo.android.modules.user.entity.AppListBean;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class AppInstallHelper {
    
    /**
     * Converts a dp value (the parameter named density) to pixels, rounding to the nearest pixel;
     * for example, 5 dp at density 1.5 gives 5*1.5+0.5=8.0, which becomes 8.
     */
    public static int dpToPx(Context context, float density) {
		final float scale = context.getResources().getDisplayMetrics().density;
        return (int)(density * scale + 0.5f);
	}
    
    /**
     * Returns 2 if a package with the entry's trimmed package name is installed, and 1 if its file
     * exists under AppConfig.downloadPath. It returns 0 otherwise, including for a null entry or a
     * null or empty file name.
     */
    public static int getAppStatus(Context context, AppListBean appInfo) {
    	if (appInfo != null) {
    		//判断是否已安装
			List<PackageInfo> apps = context.getPackageManager().getInstalledPackages(0);
			for (PackageInfo packageInfo : apps) {  
		        // The installed check runs first, so an installed app reports 2 even if its
		        // download file still exists.
		        if (appInfo.getPackageName().trim().equals(packageInfo.applicationInfo.packageName)) {
		        	return 2;
		        }
			}
			//判断安装文件是否存在
			String filename = appInfo.getFileName() == null ? "" : appInfo.getFileName();
			if (!filename.equals("")) {
				File file = new File(AppConfig.downloadPath + filename);
				return file.exists() ? 1 : 0;
			} else {
				return 0;
			}
		}
		return 0;
    }
    
    /**
	 * 更新按钮上的文字、样式
	 */
	public static void updateAppButton(Context context, AppListBean appInfo, TextView appButton) {
		// getAppStatus returns only 0, 1 or 2, so the default branch never runs.
		int status = getAppStatus(context, appInfo);
		switch (status) {
			case 0:
				appButton.setBackgroundResource(R.drawable.frameblue_bg);
				appButton.setTextColor(context.getResources().getColorStateList(R.color.text_btw));
				appButton.setText("下载");
				break;
			
			case 1:
				appButton.setBackgroundResource(R.drawable.frame_blue_to_thin_bg);
				appButton.setTextColor(context.getResources().getColor(R.color.white));
				appButton.setText("安装");
				break;
			
			case 2:
				appButton.setBackgroundResource(R.drawable.frame_blue_to_thin_bg);
				appButton.setTextColor(context.getResources().getColor(R.color.white));
				appButton.setText("打开");
				break;
	
			default:
				break;
		}
		// Padding is set after the background, because a background drawable that has its own
		// padding can replace the view's padding.
		int padding_h = dpToPx(context, 5);
		int padding_v = dpToPx(context, 4);
        appButton.setPadding(padding_h, padding_v, padding_h, padding_v);
	}

	/**
	 * 处理应用按钮的点击事件
	 */
	public static void handleAppClick(Context context, AppListBean appInfo) {
		
		int status = getAppStatus(context, appInfo);
		
		switch (status) {
			case 0: // 下载
				// DownloadHelper.downloading is a shared flag that allows one download at a time;
				// it is set before the download starts, so a second tap shows the toast instead.
				if (!DownloadHelper.downloading) {
					DownloadHelper.downloading = true;
					DownloadHelper.unregister(context);
					DownloadHelper.register(context, appInfo.getPackageName(), appInfo.getFileName());
					DownloadHelper.downloadApk(appInfo.getDownloadUrl(), appInfo.getFileName(), appInfo.getFileName() + " 下载中...");
				} else {
					Toast.makeText(context, "正在下载中，请稍候", Toast.LENGTH_SHORT).show();
				}
				break;

			case 1: // 安装
				try {
					// Makes the downloaded file world-readable (644) so the package installer,
					// which runs as another app, can read it; an IOException from exec skips the
					// install.
					String[] command = { "chmod", "644", AppConfig.downloadPath + appInfo.getFileName() };
					Runtime runtime = Runtime.getRuntime();
					runtime.exec(command);
				
					Intent install = new Intent(Intent.ACTION_VIEW);
					// NEW_TASK is required because context may not be an Activity.
					install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					install.setDataAndType(Uri.fromFile(new File(AppConfig.downloadPath, appInfo.getFileName())), "application/vnd.android.package-archive");
					context.startActivity(install);
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;

			case 2: // 打开应用
				Intent launch = context.getPackageManager().getLaunchIntentForPackage(appInfo.getPackageName().trim());
				// A package without a launcher activity yields null, and the click then does
				// nothing.
				if (launch != null) {
					context.startActivity(launch);
				}
				break;

			default:
				break;
		}
	}
	
}
