/*
 * Sends the user to this app's listing in an app store through a market URI built from the package
 * name, and shows a toast when nothing can open it.
 */
package cn.selmezo.android.modules.user.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.selmezo.android.modules.user.utils.ToastUtil;

  class MarketClickListener implements View.OnClickListener {
        final SettingActivity activity;

        MarketClickListener(SettingActivity activity) {
            this.activity = activity;
        }
 
        @Override
		public void onClick(View v) {
            try {
                Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // NEW_TASK lets the store app open in its own task instead of this app's back
                // stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showToast(activity, "请确认您已安装市场类应用");

            }
        }
    }
