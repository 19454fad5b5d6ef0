/*
 * Handles the download button on the list screen. If the app with the package name passed to
 * ChannelUtil is installed, it is launched. Otherwise its download page is opened through an
 * ACTION_VIEW intent.
 */
package cn.selmezo.android.modules.user.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.user.utils.ChannelUtil;

/**
 * 通宝页下载按钮监听器
 */
class TongBaoDownloadClickListener implements View.OnClickListener {
    final TongBaoDownActivity tongBaoDownActivity;

    TongBaoDownloadClickListener(TongBaoDownActivity tongBaoDownActivity) {
        this.tongBaoDownActivity = tongBaoDownActivity;
    }

    @Override
    public void onClick(View v) {
        // The check and the launch use the same package name string, so the two must be changed
        // together.
        boolean appInstalled = ChannelUtil.isAppInstalled(tongBaoDownActivity, "com.tongbao.android");
        if (appInstalled) {
            ChannelUtil.launchApp(tongBaoDownActivity, "com.tongbao.android");
        } else {
            Intent viewIntent = new Intent();
            viewIntent.setAction(Intent.ACTION_VIEW);
            viewIntent.setData(Uri.parse("http://download.example/app/iosapp/downapp.php"));
            tongBaoDownActivity.startActivity(viewIntent);
            // Applies the slide-left animation to the viewer being opened.
            tongBaoDownActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }
}
