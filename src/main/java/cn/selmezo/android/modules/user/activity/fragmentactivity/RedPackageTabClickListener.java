/*
 * Click handler bound to one tab. It switches MyRedPackageActivity's ViewPager to the page index
 * given at construction, for example 1 for the second tab.
 */
package cn.selmezo.android.modules.user.activity.fragmentactivity;

import android.view.View;

public class RedPackageTabClickListener implements View.OnClickListener {
    final MyRedPackageActivity activity;
    private int position = 0;

    public RedPackageTabClickListener(MyRedPackageActivity myRedPackageActivity, int i) {
        activity = myRedPackageActivity;
        position = i;
    }

    @Override
    public void onClick(View view) {
        activity.viewPager.setCurrentItem(position);
    }

}
