/*
 * Click handler bound to one tab. It moves MyProjectActivity's ViewPager to the page index fixed
 * at construction, for example 0 for the first tab.
 */
package cn.selmezo.android.modules.user.activity.fragmentactivity;

import android.view.View;

public class ProjectTabClickListener implements View.OnClickListener {
    final MyProjectActivity activity;
    private int position = 0;

    public ProjectTabClickListener(MyProjectActivity myProjectActivity, int i) {
        activity = myProjectActivity;
        position = i;
    }

    @Override
    public void onClick(View view) {
        activity.viewPager.setCurrentItem(position);
    }

}
