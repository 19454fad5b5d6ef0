/*
 * Keeps the two-tab header of MyProjectActivity in step with its ViewPager. Each page selection
 * first empties the static ForumUploadCache text, then recolours both tab buttons and slides
 * bottomLine from the old tab to the new one. lineWidth, lineOffset and currentIndex live on the
 * activity and must be set before the first page change.
 */
package cn.selmezo.android.modules.user.activity.fragmentactivity;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.forum.utils.ForumUploadCache;

public class ProjectPageChangeListener implements OnPageChangeListener {
    final MyProjectActivity activity;

    public ProjectPageChangeListener(MyProjectActivity myProjectActivity) {
        activity = myProjectActivity;
    }

    @Override
    public void onPageSelected(int arg0) {
        ForumUploadCache.cachedText = "";
        switch (arg0) {
            case 0:
                activity.tabButton1.setTextColor(activity.getResources().getColor(R.color.white));
                activity.tabButton2.setTextColor(activity.getResources().getColor(R.color.red));
                activity.tabButton1.setBackgroundResource(R.color.red);
                activity.tabButton2.setBackgroundResource(R.color.light_gray_7);
                break;
            case 1:
                activity.tabButton1.setTextColor(activity.getResources().getColor(R.color.red));
                activity.tabButton2.setTextColor(activity.getResources().getColor(R.color.white));
                activity.tabButton1.setBackgroundResource(R.color.light_gray_7);
                activity.tabButton2.setBackgroundResource(R.color.red);
                break;
            // Pages past index 1 keep their old colours, but the cache is still cleared and the
            // line still moves.
            default:
                break;
        }
        // Tab n starts at n*(lineWidth+2*lineOffset). With lineWidth 100 and lineOffset 20, a move
        // from tab 1 back to tab 0 slides from 140 to 0 pixels.
        Animation animation = new TranslateAnimation((activity.currentIndex * (activity.lineWidth + activity.lineOffset * 2)),
                (arg0 * (activity.lineWidth + activity.lineOffset * 2)), 0, 0);
        // Updated only after the start position is read, so the next slide starts from this tab.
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
