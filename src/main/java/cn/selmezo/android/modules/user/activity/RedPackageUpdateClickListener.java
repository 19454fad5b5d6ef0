/*
 * Starts payment for a red package upgrade. Nothing happens until a pay type is chosen and the
 * shown amount is not "0". Pay type "1" pays through the loading dialog with the Alipay URL, and
 * "2" through the updater with the WeChat Pay URL. Any other type does nothing.
 */
package cn.selmezo.android.modules.user.activity;

import android.view.View;

import cn.selmezo.android.modules.user.utils.ToastUtil;

class RedPackageUpdateClickListener implements View.OnClickListener {
    final MyRedPackageUpdateActivity activity;

    RedPackageUpdateClickListener(MyRedPackageUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A pay type of "0" means no method was chosen; this is checked before the amount.
        if (activity.payType.equals("0")) {
            ToastUtil.showToast(activity, "请选择支付方式");
            return;
        }
        // The amount is checked as the exact text shown on screen.
        if (activity.updatePayMoneyTv.getText().toString().equals("0")) {
            ToastUtil.showToast(activity, "");
            return;
        }

        if (activity.payType.equals("1")) {

            // initLoadingDialog runs first so that loadingDialog is set up before pay is called on
            // it.
            activity.initLoadingDialog();
            activity.loadingDialog.pay(activity.serial, activity.description, "", activity.updatePayMoneyTv.getText().toString(), activity.alipayUrl);
        } else if (activity.payType.equals("2")) {

            // initUpdater runs first for the same reason, so that updater is ready before pay.
            activity.initUpdater();
            activity.updater.pay(activity.serial, "1", activity.wxPayUrl, activity.description);

        }

    }
}
