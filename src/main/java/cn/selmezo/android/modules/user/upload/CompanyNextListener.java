/*
 * Handles the Next click on the company page. It hides the keyboard and asks UploadCompanyFragment
 * whether its current step is valid. Only then does it advance the host activity and hand the
 * fragment's bean to submit.
 */
package cn.selmezo.android.modules.user.upload;

import android.view.View;

import cn.selmezo.android.modules.user.entity.UpDateInfoBean;
import cn.selmezo.android.modules.user.utils.ToastUtil;

class CompanyNextListener implements View.OnClickListener {

    final UploadCompanyFragment owner;


    CompanyNextListener(UploadCompanyFragment owner) {

        this.owner = owner;
    }

    public void onClick(View v) {

        ToastUtil.hideSoftInput(owner.getActivity(), owner.contactEdit);

        // isPageReady runs validateInput, which refreshes the fragment's string fields from the
        // edits; the copies below rely on that having just happened.
        if (owner.isPageReady(owner.step)) {

            owner.activity.advance();

            // A bean given earlier through setUpdateInfo is updated in place; otherwise a new one
            // is created and kept on the fragment.
            if (owner.info == null) {

                owner.info = new UpDateInfoBean();
                owner.info.setRealName(owner.realName);
                owner.info.setIdCardNo(owner.idNumber);
                owner.info.setCompanyName(owner.companyName);
                owner.info.setLegalRepresentative(owner.legalRepresentative);
                owner.info.setPhone(owner.phone);
                owner.info.setCompanyAddress(owner.companyAddress);
            }
            else {

                owner.info.setRealName(owner.realName);
                owner.info.setIdCardNo(owner.idNumber);
                owner.info.setCompanyName(owner.companyName);
                owner.info.setLegalRepresentative(owner.legalRepresentative);
                owner.info.setPhone(owner.phone);
                owner.info.setCompanyAddress(owner.companyAddress);
            }

            owner.submit(owner.info);
        }
    }
}
