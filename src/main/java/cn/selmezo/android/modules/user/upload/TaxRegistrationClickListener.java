package cn.selmezo.android.modules.user.upload;

import android.view.View;

import cn.selmezo.android.R;

/**
 * Sets type 2, required by the separate-certificate submit check, and shows its sample prompt.
 */
class TaxRegistrationClickListener implements View.OnClickListener {
    final UploadProjectPicFragment owner;

    TaxRegistrationClickListener(UploadProjectPicFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View arg0) {
        owner.currentImageType = 2;
        owner.showTipImage("请上传税务登记证", R.drawable.shuwudengji, "normal");
    }
}
