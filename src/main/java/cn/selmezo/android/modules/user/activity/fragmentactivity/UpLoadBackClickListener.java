/*
 * Back-button handler for the upload wizard MyUpLoadProjectActivity. Outside "checking" mode it
 * asks for confirmation in a dialog, whose positive button runs UpLoadExitConfirmListener. In
 * "checking" mode it clears the upload cache and leaves at once.
 */
package cn.selmezo.android.modules.user.activity.fragmentactivity;

import android.app.AlertDialog;
import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.user.utils.ToastUtil;

class UpLoadBackClickListener implements View.OnClickListener {
    final MyUpLoadProjectActivity activity;

    UpLoadBackClickListener(MyUpLoadProjectActivity myUpLoadProjectActivity) {
        activity = myUpLoadProjectActivity;
    }

    @Override
    public void onClick(View view) {
        ToastUtil.handleClick(activity, view);
        // fromPage must be non-null, since equals is called on it directly. The negative button
        // passes a null listener, so it only closes the dialog.
        if (!activity.fromPage.equals("checking")) {
            new AlertDialog.Builder(activity)
                    .setTitle("退出")
                    .setMessage(
                            "退出信息将无法保存！")
                    .setPositiveButton("确定",
                            new UpLoadExitConfirmListener(this))
                    .setNegativeButton("取消", null).show();
        } else {
            // The cache is cleared before finish(), matching the confirmed-exit path.
            activity.clearUploadCache();
            activity.finish();
            activity.overridePendingTransition(R.anim.push_right_in,
                    R.anim.push_right_out);
        }
    }
}
