/*
 * Keeps the banner carousel looping over a list padded with a copy of the last banner at the front
 * and a copy of the first at the end. When a padded edge page is selected, the listener maps the
 * position to the real page it mirrors, then updates the dot indicator and that page's data and
 * stores the target. Once scrolling settles, it jumps to the target without animation so the swipe
 * looks continuous.
 */
package cn.selmezo.android.modules.home.widget;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.entity.BannerProjectBean;
import cn.selmezo.android.common.widget.BannerImageView;

import java.util.List;

class BannerPageListener implements ViewPager.OnPageChangeListener {
    final HomeHeaderView header;
    private final List bannerList;

    BannerPageListener(HomeHeaderView header, List bannerList) {
        this.header = header;
        this.bannerList = bannerList;
    }

    public void onPageScrollStateChanged(int state) {
        // State 0 is the idle state; jumping only then avoids cutting into the swipe animation
        // still running.
        if (state == 0) {//为0的状态是滚动完成
            if (header.pageChanged) {
                header.pageChanged = false;
                header.bannerPager.setCurrentItem(header.currentPageIndex, false);
            }
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        //page发生了改变
        header.pageChanged = true;

        // With three banners the pages are [c, a, b, c, a]: selecting 0 maps to 3 and selecting 4
        // maps to 1, and each pair shows the same banner.
        if (position == 0) {//说明到了最左边，需要跳转到倒数第二位置
            position = header.bannerViews.size() - 2;
        } else if (position == header.bannerViews.size() - 1) {//说明到了最右边，需要直接滚动到第一个，第一个实际数据为索引为1的数据
            position = 1;
        }

        header.bannerIndex = position;
        //更新分页器圆点指示器
        if (header.currentPointView != null) {
            header.currentPointView.setBackgroundResource(R.drawable.point_normal);
        }

        ImageView iv = (ImageView) header.pointsLayout.getChildAt(position);
        iv.setBackgroundResource(R.drawable.point_read);

        header.currentPointView = iv;

        //更新数据
        BannerImageView biv = (BannerImageView) header.bannerViews.get(position);
        biv.setInternetData((BannerProjectBean)bannerList.get(position));
        header.currentPageIndex = position;
    }
}
