/*
 * Starts either a camera capture or an image pick for the account avatar, chosen by the chooser
 * value. A progress dialog is shown first and is dismissed on the paths that fail to launch. Value
 * 2 creates a new file under AccountSettingActivity.PHOTO_DIR, keeps its name in pendingValue and
 * its File in photoFile, and launches capture with request code 2. Value 3 launches a picker with
 * request code 3, so each result comes back under the same number that chose it.
 */
package cn.selmezo.android.modules.user.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;

import cn.selmezo.android.modules.user.widget.ChooserCallback;

class AvatarPickerListener implements ChooserCallback {
	final AccountSettingActivity owner;

	AvatarPickerListener(AccountSettingActivity owner) {
		this.owner = owner;
	}

	@Override
	@SuppressLint({ "InlinedApi" })
	public void onChoose(int what) {
		this.owner.progressDialog.show();
		this.owner.progressDialog.setMessage("loading...");
		Intent intent;
		switch (what) {
		case 2:
			try {
				// Both branches need external storage in the "mounted" state; otherwise they toast
				// that no SD card is present.
				if (Environment.getExternalStorageState().equals("mounted")) {
					// mkdirs creates the directory when it is missing; its return value is not
					// checked.
					AccountSettingActivity.PHOTO_DIR.mkdirs();
					this.owner.pendingValue = this.owner.createImageName();
					this.owner.photoFile = new File(
							AccountSettingActivity.PHOTO_DIR,
							this.owner.pendingValue);
					intent = this.owner.captureIntent(this.owner.photoFile);
					this.owner.startActivityForResult(intent, 2);
				} else {
					this.owner.progressDialog.dismiss();
					Toast.makeText(this.owner, "没有SD卡", Toast.LENGTH_LONG).show();
				}
			} catch (ActivityNotFoundException e) {
				// startActivityForResult throws this when no app can handle the capture intent.
				this.owner.progressDialog.dismiss();
				Toast.makeText(this.owner, "未找到相册", Toast.LENGTH_LONG).show();
			}
			break;
		case 3:
			if (Environment.getExternalStorageState().equals("mounted")) {
				intent = new Intent();
				// Below API 19 the picker uses GET_CONTENT. From API 19 on it uses OPEN_DOCUMENT
				// with the openable category, plus crop and scale extras.
				if (Build.VERSION.SDK_INT < 19) {
					intent.setAction("android.intent.action.GET_CONTENT");
				} else {
					intent.setAction("android.intent.action.OPEN_DOCUMENT");
					intent.addCategory("android.intent.category.OPENABLE");
					intent.putExtra("crop", "true");
					intent.putExtra("scale", "true");
					intent.putExtra("scaleUpIfNeeded", true);
				}
				intent.setType("image/*");
				this.owner.startActivityForResult(intent, 3);
			} else {
				this.owner.progressDialog.dismiss();
				Toast.makeText(this.owner, "没有SD卡", Toast.LENGTH_LONG).show();
			}
			break;
		default:
			break;
		}
	}
}
