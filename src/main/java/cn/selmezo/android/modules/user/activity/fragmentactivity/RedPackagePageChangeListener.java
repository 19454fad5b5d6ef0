/*
 * Keeps the two-tab header of MyRedPackageActivity in step with its ViewPager. Each page selection
 * recolours both tab buttons, giving the unselected tab a white background, and slides bottomLine
 * between tabs. lineWidth, lineOffset and currentIndex are read from the activity, and
 * currentIndex is overwritten, so they must be set before paging starts.
 */
package cn.selmezo.android.modules.user.activity.fragmentactivity;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import cn.selmezo.android.R;

public class RedPackagePageChangeListener implements OnPageChangeListener {
    final MyRedPackageActivity activity;

    public RedPackagePageChangeListener(MyRedPackageActivity myRedPackageActivity) {
        activity = myRedPackageActivity;
    }

    @Override
    public void onPageSelected(int arg0) {
        switch (arg0) {
            case 0:
                activity.tabButton1.setTextColor(activity.getResources().getColor(R.color.white));
                activity.tabButton2.setTextColor(activity.getResources().getColor(R.color.red));
                activity.tabButton1.setBackgroundResource(R.color.red);
                activity.tabButton2.setBackgroundResource(R.color.white);
                break;
            case 1:
                activity.tabButton1.setTextColor(activity.getResources().getColor(R.color.red));
                activity.tabButton2.setTextColor(activity.getResources().getColor(R.color.white));
                activity.tabButton1.setBackgroundResource(R.color.white);
                activity.tabButton2.setBackgroundResource(R.color.red);
                break;
            // Pages past index 1 leave the colours alone, but the line still moves.
            default:
                break;
        }
        // Tab n starts at n*(lineWidth+2*lineOffset). With lineWidth 100 and lineOffset 20, tab 0
        // to tab 1 slides from 0 to 140 pixels.
        Animation animation = new TranslateAnimation((activity.currentIndex * (activity.lineWidth + activity.lineOffset * 2)),
                (arg0 * (activity.lineWidth + activity.lineOffset * 2)), 0, 0);
        // Set after the start position is read, so the next slide begins here.
        activity.currentIndex = arg0;
        animation.setFillAfter(true);
        animation.setDuration(300);
        activity.bottomLine.startAnimation(animation);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
