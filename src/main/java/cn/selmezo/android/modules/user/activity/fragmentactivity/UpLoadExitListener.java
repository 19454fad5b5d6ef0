/*
 * Dialog button handler that holds MyUpLoadProjectActivity directly. On click it clears the upload
 * cache, finishes the activity and plays the slide-right exit transition, the same steps as
 * UpLoadExitConfirmListener.
 */
package cn.selmezo.android.modules.user.activity.fragmentactivity;

import android.content.DialogInterface;

import cn.selmezo.android.R;

class UpLoadExitListener implements DialogInterface.OnClickListener {
    final MyUpLoadProjectActivity activity;

    UpLoadExitListener(MyUpLoadProjectActivity myUpLoadProjectActivity) {
        activity = myUpLoadProjectActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.clearUploadCache();
        activity.finish();
        activity.overridePendingTransition(R.anim.push_right_in,
                R.anim.push_right_out);
    }
}
