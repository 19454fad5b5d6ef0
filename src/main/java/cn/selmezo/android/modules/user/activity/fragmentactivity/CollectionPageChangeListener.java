/*
 * Keeps the two-tab header of MyCollectionActivity in step with its ViewPager. Each page selection
 * recolours both tab buttons and slides bottomLine from the previous tab to the new one. It reads
 * lineWidth and lineOffset from the activity and reads then overwrites currentIndex, so those
 * fields must be set before the first page change.
 */
package cn.selmezo.android.modules.user.activity.fragmentactivity;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import cn.selmezo.android.R;

public class CollectionPageChangeListener implements OnPageChangeListener {
    final MyCollectionActivity activity;

    public CollectionPageChangeListener(MyCollectionActivity myCollectionActivity) {
        activity = myCollectionActivity;
    }

    @Override
    public void onPageSelected(int arg0) {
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
            // Pages past index 1 keep their old colours, but the line still moves.
            default:
                break;
        }
        // Tab n starts at n*(lineWidth+2*lineOffset). With lineWidth 100 and lineOffset 20, going
        // from tab 0 to tab 1 slides the line from 0 to 140 pixels.
        Animation animation = new TranslateAnimation((activity.currentIndex * (activity.lineWidth + activity.lineOffset * 2)),
                (arg0 * (activity.lineWidth + activity.lineOffset * 2)), 0, 0);
        // Overwritten only after the start position is read, so the next animation begins where
        // this one ends.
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
