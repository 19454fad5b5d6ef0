/*
 * Main-thread handler for the outcome of UploadPreferencesThread. Message 1 means the server
 * accepted the upload. It then shows a toast, stores joinedCodes in AppPreferences, returns them
 * to the caller as the "preference" extra with RESULT_OK, and closes the screen. Message 2 means a
 * rejected reply or an exception, and it only shows a toast. Every message clears the activity's
 * submitting flag at the end.
 */
package cn.selmezo.android.modules.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import cn.selmezo.android.R;
import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.user.utils.ToastUtil;

class PreferenceSaveHandler extends Handler {

	final PreferenceSettingActivity activity;

	PreferenceSaveHandler(PreferenceSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// The toast is chosen from four cases by whether the new codes and the stored
			// preferences are each empty; the stored value is read here, before setPreferences
			// below overwrites it.
			if (TextUtils.isEmpty(this.activity.joinedCodes)) {
				if (TextUtils.isEmpty(AppPreferences.getPreferences())) {
					Toast.makeText(this.activity, "", Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(this.activity, "", Toast.LENGTH_LONG).show();
				}
			} else if (TextUtils.isEmpty(AppPreferences.getPreferences())) {

				Toast.makeText(this.activity, "", Toast.LENGTH_LONG).show();
			} else {

				Toast.makeText(this.activity, "", Toast.LENGTH_LONG).show();
			}

			AppPreferences.setPreferences(this.activity.joinedCodes);
			Intent intent = new Intent();
			intent.putExtra("preference",this.activity.joinedCodes);

			this.activity.setResult(Activity.RESULT_OK, intent);
			this.activity. finish();
			this.activity.overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
			break;
		case 2:
			// An exception payload shows a toast only when its message reports no active network;
			// other exceptions break silently. The generic toast below is for a plain non-success
			// reply, which carries no object.
			if (msg.obj != null&&msg.obj instanceof Exception) {
				Exception e1=(Exception) msg.obj;
				if (e1.getMessage()!=null && e1.getMessage().contains("net is not Active")) {
					ToastUtil.show(this.activity.getApplicationContext(), "");
				}
				break;
			}
			Toast.makeText(this.activity.getApplicationContext(), "", Toast.LENGTH_LONG).show();
			break;
		default:
			break;

		}
		// This runs for every message code, including unknown ones.
		this.activity.submitting = false;
	};
}
