/*
 * Positive-button handler of the exit dialog built by UpLoadBackClickListener. It reaches the
 * activity through that owner, then clears the upload cache, finishes the activity and plays the
 * slide-right transition.
 */
package cn.selmezo.android.modules.user.activity.fragmentactivity;

import android.content.DialogInterface;

import cn.selmezo.android.R;

class UpLoadExitConfirmListener implements DialogInterface.OnClickListener {
    final UpLoadBackClickListener owner;

    UpLoadExitConfirmListener(UpLoadBackClickListener upLoadBackClickListener) {
        owner = upLoadBackClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.clearUploadCache();
        owner.activity.finish();
        owner.activity.overridePendingTransition(R.anim.push_right_in,
                R.anim.push_right_out);
    }
}
