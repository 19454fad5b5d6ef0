/*
 * Handles the Next click on the project page. After hiding the keyboard it validates the current
 * step and advances the host activity. It then copies the validated fields into the fragment's
 * bean and submits it.
 */
package cn.selmezo.android.modules.user.upload;

import android.view.View;

import cn.selmezo.android.modules.user.entity.UpDateInfoBean;
import cn.selmezo.android.modules.user.utils.ToastUtil;

class ProjectNextListener implements View.OnClickListener {

    final UploadProjectFragment owner;


    ProjectNextListener(UploadProjectFragment owner) {

        this.owner = owner;
    }

    public void onClick(View v) {

        ToastUtil.hideSoftInput(owner.getActivity(), owner.joiningConditionEdit);

        // isPageReady returns false for any step other than the fragment's own, and when it runs
        // validateInput it also refreshes the string fields copied below.
        if (owner.isPageReady(owner.step)) {

            owner.activity.advance();

            // After a modification prefill, info is cleared, so a fresh bean is built here unless
            // setUpdateInfo or restoreInfo supplied one.
            if (owner.info == null) {

                owner.info = new UpDateInfoBean();
                owner.info.setProjectName(owner.projectName);
                owner.info.setItemAmount(owner.itemAmount);
                owner.info.setProductMain(owner.productMain);
                owner.info.setProjectDescription(owner.projectDescription);
                owner.info.setJoiningAdvantage(owner.joiningAdvantage);
                owner.info.setJoiningCondition(owner.joiningCondition);
            }
            else {

                owner.info.setProjectName(owner.projectName);
                owner.info.setItemAmount(owner.itemAmount);
                owner.info.setProductMain(owner.productMain);
                owner.info.setProjectDescription(owner.projectDescription);
                owner.info.setJoiningAdvantage(owner.joiningAdvantage);
                owner.info.setJoiningCondition(owner.joiningCondition);
            }

            owner.submit(owner.info);
        }
    }
}
