/*
 * Toggles whether the current article is collected. Logged-out users get a dialog offering login
 * or cancel; logged-in users flip the collect icon and start a background save or delete request.
 */
package cn.selmezo.android.modules.college.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import cn.selmezo.android.common.session.AppPreferences;

class CollectClickListener implements View.OnClickListener {
	final ArticleContentActivity activity;

	CollectClickListener(ArticleContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		boolean isLogin = AppPreferences.isLoggedIn();
		if (!isLogin) {
			Dialog dialog = new AlertDialog.Builder(activity).setMessage("")
					.setPositiveButton("", new LoginDialogClickListener(this))
					.setNegativeButton("", new CancelDialogClickListener(this)).create();
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
		} else {
			// activity.loaded holds the current collected state; false means not collected yet, so
			// this click saves.
			if (!activity.loaded) {
				activity.collectIv.setSelected(true);
				// The icon and flag change at once, without waiting for the request thread to
				// finish or succeed.
				new SaveCollectThread(CollectClickListener.this).start();
				Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
				activity.loaded = true;
			} else {
				activity.collectIv.setSelected(false);
				new DeleteCollectThread(CollectClickListener.this).start();
				Toast.makeText(activity, "取消收藏成功！", Toast.LENGTH_SHORT).show();
				activity.loaded = false;
			}
			activity.isEnabled();
		}
	}
}
