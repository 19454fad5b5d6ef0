/*
 * Click handler that sets the pending image slot to type 3 and shows the organization-code tip
 * popup with the "normal" style tag.
 */
package cn.selmezo.android.modules.user.upload;

import android.view.View;

import cn.selmezo.android.R;

class OrgCodeClickListener implements View.OnClickListener {
    final UploadProjectPicFragment owner;

    OrgCodeClickListener(UploadProjectPicFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View arg0) {
        owner.currentImageType = 3;
        owner.showTipImage("请上传组织机构代码证", R.drawable.zuzhijiegou, "normal");
    }
}
