/*
 * Handles a click on one of MyUpLoadProjectActivity's step tabs, whose target index is fixed at
 * construction. In "checking" mode it just moves the pager and refills the page from
 * activity.updateInfo. Otherwise it lets the user leave a step only when that page reports
 * isPageReady, and it passes each finished step's buildInfo() result to submit.
 */
package cn.selmezo.android.modules.user.activity.fragmentactivity;

import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.user.utils.ToastUtil;

public class UpLoadTabClickListener implements View.OnClickListener {
    final MyUpLoadProjectActivity activity;
    private int position = 0;

    public UpLoadTabClickListener(MyUpLoadProjectActivity myUpLoadProjectActivity, int i) {
        activity = myUpLoadProjectActivity;
        position = i;
    }

    @Override
    public void onClick(View view) {
        if (activity.fromPage.equals("checking")) {
            //查看上传/认领信息中的项目导航
            activity.viewPager.setCurrentItem(position);
            activity.getPage(activity.viewPager.getCurrentItem()).setUpdateInfo(activity.updateInfo);
        } else {
            //用户上传/认领页面，进行基础信息的存储操作
            if (activity.fragments.size() == 3) {
                // From step one nothing happens unless page 0 is ready. Clicking tab 0 there is a
                // no-op.
                if (activity.viewPager.getCurrentItem() == 0) {
                    if (activity.getPage(activity.viewPager.getCurrentItem()).isPageReady(activity.viewPager.getCurrentItem())) {
                        if (position == 1) {
                            activity.viewPager.setCurrentItem(position);
                            activity.stepOneFragment.submit(activity.stepOneFragment.buildInfo());
                        } else if (position == 2) {
                            // Jumping straight to step three also needs page 1 to be ready. If it
                            // is not, the user lands on step two and only step one is submitted.
                            if (activity.getPage(1).isPageReady(1)) {
                                activity.stepOneFragment.submit(activity.stepOneFragment.buildInfo());
                                activity.stepTwoFragment.submit(activity.stepTwoFragment.buildInfo());
                                activity.viewPager.setCurrentItem(position);
                            } else {
                                activity.pressLayout3.setPressed(false);
                                activity.viewPager.setCurrentItem(1);
                                activity.stepOneFragment.submit(activity.stepOneFragment.buildInfo());
                            }
                        }
                    }
                } else if (activity.viewPager.getCurrentItem() == 1) {
                    // Going back to step one needs no check and submits nothing.
                    if (position == 0) {
                        activity.viewPager.setCurrentItem(position);
                    } else if (position == 2) {
                        // pressIcon1 shows project_bg2 after a move to step three and project_bg
                        // when page 1 blocks it.
                        if (activity.getPage(activity.viewPager.getCurrentItem()).isPageReady(activity.viewPager.getCurrentItem())) {
                            activity.viewPager.setCurrentItem(position);
                            activity.pressIcon1.setImageResource(R.drawable.project_bg2);
                            activity.stepTwoFragment.submit(activity.stepTwoFragment.buildInfo());
                        } else {
                            activity.pressIcon1.setImageResource(R.drawable.project_bg);

                        }
                    }
                } else if (activity.viewPager.getCurrentItem() == 2) {
                    // Leaving step three resubmits both earlier steps without any readiness check.
                    activity.stepOneFragment.submit(activity.stepOneFragment.buildInfo());
                    activity.stepTwoFragment.submit(activity.stepTwoFragment.buildInfo());
                    activity.viewPager.setCurrentItem(position);
                }

            } else if (activity.fragments.size() == 2) {
                // In the two-page flow, from page 0 only position 2 moves forward, gated by
                // isPageReady and followed by submitting step one; from page 1 any position except
                // 3 moves freely. With two pages, ViewPager clamps index 2 to the last page, 1.
                if (activity.viewPager.getCurrentItem() > 0 && position != activity.viewPager.getCurrentItem() + 2) {
                    activity.viewPager.setCurrentItem(position);
                } else if (activity.getPage(activity.viewPager.getCurrentItem()).isPageReady(activity.viewPager.getCurrentItem())
                        && position == activity.viewPager.getCurrentItem() + 2) {
                    activity.viewPager.setCurrentItem(position);
                    activity.stepOneFragment.submit(activity.stepOneFragment.buildInfo());
                }
            }
            // Runs only in the editing branch, after any navigation and submits.
            ToastUtil.handleClick(activity, view);
        }
    }
}
