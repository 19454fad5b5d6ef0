/*
 * Drives the step header of MyUpLoadProjectActivity from its ViewPager. Each selected page is
 * mapped to one of three steps, which sets the selected state of the three press layouts and tab
 * texts and the images of the two next arrows. In "checking" and "modification" modes the newly
 * current page is also refilled from activity.updateInfo, and checkProjectText gets a heading.
 * fromPage must be non-null, since equals is called on it directly.
 */
package cn.selmezo.android.modules.user.activity.fragmentactivity;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import cn.selmezo.android.R;

public class UpLoadPageChangeListener implements OnPageChangeListener {
    final MyUpLoadProjectActivity activity;

    public UpLoadPageChangeListener(MyUpLoadProjectActivity myUpLoadProjectActivity) {
        activity = myUpLoadProjectActivity;
    }


    @Override
    public void onPageSelected(int arg0) {
        // Claim mode, or projectType "0" in any mode, has no second step, so pager page 1 is shown
        // as step three. For example, a claim with pages 0 and 1 highlights step 3 when page 1 is
        // selected. projectType is null-checked here but fromPage is not.
        if ((activity.fromPage.equals("claim") || (activity.projectType != null && activity.projectType.equals("0"))) && arg0 == 1) {
            arg0++;
        }
        // Indices above 2 fall through to default and leave the header unchanged.
        switch (arg0) {
            case 0:
                activity.pressLayout1.setSelected(true);
                activity.pressLayout2.setSelected(false);
                activity.pressLayout3.setSelected(false);
                activity.tabText1.setSelected(true);
                activity.tabText2.setSelected(false);
                activity.tabText3.setSelected(false);
                // nextIcon shows w_next only on step two, and nextIcon1 only on step three. Every
                // other case shows b_next for both.
                activity.nextIcon.setImageResource(R.drawable.b_next);
                activity.nextIcon1.setImageResource(R.drawable.b_next);
                if (activity.fromPage.equals("checking")) {
                    // The page is looked up by the pager's current item, not by arg0, which may
                    // have been bumped above the real index. In "checking" mode each step sets its
                    // own heading.
                    activity.getPage(activity.viewPager.getCurrentItem()).setUpdateInfo(activity.updateInfo);
                    activity.checkProjectText.setText(R.string.business_check_info);
                }
                if (activity.fromPage.equals("modification")) {
                    activity.getPage(activity.viewPager.getCurrentItem()).setUpdateInfo(activity.updateInfo);
                    // Modification mode shows the same chang_upload_info heading whichever step is
                    // selected.
                    activity.checkProjectText.setText(R.string.chang_upload_info);
                }
                break;
            case 1:
                activity.pressLayout1.setSelected(false);
                activity.pressLayout2.setSelected(true);
                activity.pressLayout3.setSelected(false);
                activity.tabText1.setSelected(false);
                activity.tabText2.setSelected(true);
                activity.tabText3.setSelected(false);
                activity.nextIcon.setImageResource(R.drawable.w_next);
                activity.nextIcon1.setImageResource(R.drawable.b_next);
                if (activity.fromPage.equals("checking")) {
                    activity.getPage(activity.viewPager.getCurrentItem()).setUpdateInfo(activity.updateInfo);
                    activity.checkProjectText.setText(R.string.project_check_info);
                }
                if (activity.fromPage.equals("modification")) {
                    activity.getPage(activity.viewPager.getCurrentItem()).setUpdateInfo(activity.updateInfo);
                    activity.checkProjectText.setText(R.string.chang_upload_info);
                }
                break;
            case 2:
                activity.pressLayout1.setSelected(false);
                activity.pressLayout2.setSelected(false);
                activity.pressLayout3.setSelected(true);
                activity.tabText1.setSelected(false);
                activity.tabText2.setSelected(false);
                activity.tabText3.setSelected(true);
                activity.nextIcon.setImageResource(R.drawable.b_next);
                activity.nextIcon1.setImageResource(R.drawable.w_next);
                if (activity.fromPage.equals("checking")) {
                    activity.getPage(activity.viewPager.getCurrentItem()).setUpdateInfo(activity.updateInfo);
                    activity.checkProjectText.setText(R.string.enterprise_check_info);
                }
                if (activity.fromPage.equals("modification")) {
                    activity.getPage(activity.viewPager.getCurrentItem()).setUpdateInfo(activity.updateInfo);
                    activity.checkProjectText.setText(R.string.chang_upload_info);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
