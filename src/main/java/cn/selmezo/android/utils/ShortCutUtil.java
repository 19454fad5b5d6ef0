package cn.selmezo.android.utils;

import android.app.Activity;
import android.content.Intent;

import cn.selmezo.android.R;

/**
 * 创建桌面快捷方式
 */
public class ShortCutUtil {
	private Activity activity;

	public ShortCutUtil(Activity activity) {
		this.activity = activity;
	}

	public void creatShortCut() {
		Intent launch = new Intent(Intent.ACTION_MAIN);
		launch.addCategory(Intent.CATEGORY_LAUNCHER);
		launch.setClassName(activity, activity.getClass().getName());
		Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, activity.getString(R.string.app_name));
		shortcut.putExtra("duplicate", false);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(activity, R.drawable.logo));
		activity.sendBroadcast(shortcut);
	}
}
