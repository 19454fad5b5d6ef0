/*
 * Click handler that sets the fragment's pending image slot to type 1 and shows the
 * business-license tip popup with the "normal" style tag.
 */
package cn.selmezo.android.modules.user.upload;

import android.view.View;

import cn.selmezo.android.R;

class BusinessLicenseClickListener implements View.OnClickListener {
    final UploadProjectPicFragment owner;

    BusinessLicenseClickListener(UploadProjectPicFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View arg0) {
        owner.currentImageType = 1;
        owner.showTipImage("请上传营业执照", R.drawable.yingyezhizhao, "normal");
    }
}
