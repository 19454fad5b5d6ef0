package cn.selmezo.android.modules.user.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Handles the avatar upload result on the account settings screen. Code 1 shows avatarBitmap and a
 * success toast; code 2 shows a failure toast.
 */
class AvatarUploadHandler extends Handler {
	final AccountSettingActivity owner;

	AvatarUploadHandler(AccountSettingActivity owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			this.owner.progressDialog.cancel();
			this.owner.userHeadView.setImageBitmap(this.owner.avatarBitmap);
			Toast.makeText(this.owner, "上传头像成功", Toast.LENGTH_LONG).show();
			break;
		case 2:
			this.owner.progressDialog.cancel();
			Toast.makeText(this.owner, "上传头像失败", Toast.LENGTH_LONG).show();
			break;
		default:
			break;
		}
		// This runs after every message, including unknown codes, so uploadStarted is reset
		// whatever the outcome.
		this.owner.uploadStarted = false;
	}
}
