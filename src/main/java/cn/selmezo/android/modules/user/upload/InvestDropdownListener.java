/*
 * Opens or closes the investment-amount dropdown under the clicked view, toggling dropdownOpen and
 * the arrow image on UploadProjectFragment.
 */
package cn.selmezo.android.modules.user.upload;

import android.view.View;
import android.view.ViewGroup;

import cn.selmezo.android.R;
import cn.selmezo.android.common.session.DisplayUtil;
import cn.selmezo.android.modules.user.utils.ToastUtil;

class InvestDropdownListener implements View.OnClickListener {

    final UploadProjectFragment owner;

    InvestDropdownListener(UploadProjectFragment owner) {

        this.owner = owner;
    }

    public void onClick(View v) {

        ToastUtil.hideSoftInput(owner.getActivity(), owner.projectNameEdit);

        owner.optionAdapter = new PhotoOptionAdapter(owner, owner.investOptions);
        owner.optionList.setAdapter(owner.optionAdapter);
        owner.optionList.measure(owner.widthSpec, owner.heightSpec);
        // Width is the screen width minus the anchor's measured width minus 37dp. With a 1080px
        // screen, a 200px anchor and 37dp giving 111px, the popup is 769px wide.
        owner.popup.setWidth((int)(owner.screenWidth - owner.anchorWidth - DisplayUtil.dip2px(owner.getContextSafe(), 37f)));
        owner.popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        owner.popup.showAsDropDown(v, -DisplayUtil.dip2px(owner.getContextSafe(), 6f), 0);

        // The popup has just been shown, so when it was already marked open it is dismissed at
        // once; successive clicks therefore alternate between open and closed.
        if (owner.dropdownOpen) {

            owner.dropdownOpen = false;

            owner.xialaIv.setBackgroundResource(R.drawable.xiala2);
            owner.popup.dismiss();
        }
        else {

            owner.dropdownOpen = true;
            owner.xialaIv.setBackgroundResource(R.drawable.xiala2_press);
        }
    }
}
