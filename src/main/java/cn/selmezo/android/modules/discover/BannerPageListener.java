/*
 * Keeps the looping banner consistent as pages change. It maps the padding copies at each end of
 * the padded page list to their real twins, moves the highlighted dot, and loads the selected
 * page's image data. Once scrolling settles, it jumps the pager to that real page without
 * animation.
 */
package cn.selmezo.android.modules.discover;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.entity.BannerProjectBean;
import cn.selmezo.android.common.widget.BannerImageView;

import java.util.List;

class BannerPageListener implements ViewPager.OnPageChangeListener {

    private final DiscoverFragment fragment;
    /**
     * This is the padded list built by setupBanner, so its indices match the pager's pages and the
     * dots one for one.
     */
    private final List banners;

    BannerPageListener(DiscoverFragment fragment, List banners) {
        this.fragment = fragment;
        this.banners = banners;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The jump waits for the idle state so it doesn't interrupt a swipe in progress. With
        // banners A, B, C, landing on the trailing copy of A at page 4 snaps to the real A at page
        // 1.
        if (ViewPager.SCROLL_STATE_IDLE == state && fragment.userScrolling) {
            fragment.userScrolling = false;
            fragment.topBannerPager.setCurrentItem(fragment.bannerIndex, false);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int selectedPosition) {
        // The flag marks that a selection happened and is cleared by the idle snap above.
        fragment.userScrolling = true;
        int position = selectedPosition;
        // 首尾的附加项映射回真实位置
        if (position == 0) {
            // Page 0 holds a copy of the last banner, so it maps to size - 2; the final page holds
            // a copy of the first, so it maps to 1. This relies on the two padding items that
            // setupBanner adds when there are at least two banners.
            position = fragment.bannerItems.size() - 2;
        } else if (position == fragment.bannerItems.size() - 1) {
            position = 1;
        }
        fragment.currentBannerPosition = position;


        if (fragment.currentDot != null) {
            fragment.currentDot.setBackgroundResource(R.drawable.point_normal);
        }
        ImageView dot = (ImageView) fragment.dotsContainer.getChildAt(position);
        dot.setBackgroundResource(R.drawable.point_read);
        this.fragment.currentDot = dot;

        // Image data is set on selection rather than all at once; setupBanner fills only the first
        // real page itself.
        BannerImageView bit = (BannerImageView) fragment.bannerItems.get(position);
        BannerProjectBean bannerURLObj = (BannerProjectBean) banners.get(position);
        bit.setInternetData(bannerURLObj);
        fragment.bannerIndex = position;
    }
}
