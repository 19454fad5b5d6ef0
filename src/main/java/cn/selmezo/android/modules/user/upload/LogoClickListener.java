/*
 * Click handler that sets the pending image slot to type 4 and shows the trademark tip popup with
 * the "logo" style tag.
 */
package cn.selmezo.android.modules.user.upload;

import android.view.View;

import cn.selmezo.android.R;

class LogoClickListener implements View.OnClickListener {
    final UploadProjectPicFragment owner;

    LogoClickListener(UploadProjectPicFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View arg0) {
        owner.currentImageType = 4;
        owner.showTipImage("请上传商务部备案/商标注册",
                R.drawable.shangbiaozhuce, "logo");
    }
}
