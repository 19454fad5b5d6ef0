/*
 * Applies BannerLoader's results on the thread that created this handler. what 1 rebuilds the
 * banner, fills the tile labels and ends both refresh states, while what 5 only ends them.
 */
package cn.selmezo.android.modules.discover;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class UiHandler extends Handler {

    /**
     * A weak reference lets a pending message outlive the fragment without keeping it from being
     * collected, and the handler returns when it is gone.
     */
    WeakReference fragmentRef;

    UiHandler(DiscoverFragment fragment) {
        this.fragmentRef = new WeakReference(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        DiscoverFragment fragment = (DiscoverFragment) fragmentRef.get();
        if (fragment == null) {
            return;
        }

        // The refresh label is updated for every message, including codes other than 1 and 5.
        fragment.updateRefreshTime(fragment.discoverListView);

        switch (msg.what) {
            case 1:
                fragment.updateRefreshTime(fragment.discoverListView);
                // 广告设置数据
                fragment.setupBanner();
                //专区小文字提示
                fragment.activityInfoText.setText(fragment.activityText);
                fragment.compensationInfoText.setText(fragment.advancePaymentText);
                fragment.redPackageInfoText.setText(fragment.redPacketText);
                fragment.collegeInfoText.setText(fragment.businessGuideText);
                // 刷新结果
                fragment.discoverListView.setHasMoreData(false);
                fragment.discoverListView.setScrollLoadEnabled(false);
                fragment.discoverListView.onPullDownRefreshComplete();
                fragment.discoverListView.onPullUpRefreshComplete();
                break;
            // On failure the banner and labels keep their previous contents; only the refresh
            // indicators are stopped.
            case 5:
                fragment.discoverListView.onPullDownRefreshComplete();
                fragment.discoverListView.onPullUpRefreshComplete();
                break;
        }
    }
}
