/*
 * Runs the account settings screen's numbered messages on the handler's thread, driving its
 * progress dialog, image cropping and media scan. Codes 0x103 and 0x105 both crop the last image.
 * Codes 0x102 and 0x104 both show the dialog, and 0x104 also starts a scan thread. Code 0x106
 * closes the dialog, unregisters the shared scan receiver and tells the user no photo was taken.
 * Other codes are ignored.
 */
package cn.selmezo.android.modules.user.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class AccountSettingHandler extends Handler {
    final AccountSettingActivity activity;

    AccountSettingHandler(AccountSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0x102:
                activity.progressDialog.show();
                // The message is set after show(), so the dialog picks up the "loading..." text on
                // the same pass.
                activity.progressDialog.setMessage("loading...");
                break;
            case 0x103:
                activity.cropLastImage();
                break;
            case 0x104:
                activity.progressDialog.show();
                activity.progressDialog.setMessage("loading...");
                MediaScanThread mediaScanThread = new MediaScanThread(activity, activity, 40, 300);
                mediaScanThread.start();
                break;
            case 0x105:
                activity.cropLastImage();
                break;
            case 0x106:
                // The null and isShowing checks let this case run even when the dialog was never
                // created or is already closed.
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                try {
                    // unregisterReceiver throws if the receiver is not registered, so the failure
                    // is logged and the toast below still appears.
                    activity.unregisterReceiver(AccountSettingActivity.scanReceiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Toast.makeText(activity, "no take photo", Toast.LENGTH_LONG).show();
                break;
        }
    }
}
