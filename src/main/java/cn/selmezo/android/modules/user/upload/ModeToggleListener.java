/*
 * Flips the fragment between the three-certificate and the combined-certificate upload layouts,
 * swapping the title, the switch hint and which certificate views are visible.
 */
package cn.selmezo.android.modules.user.upload;

import android.view.View;

class ModeToggleListener implements View.OnClickListener {
    final UploadProjectPicFragment owner;

    ModeToggleListener(UploadProjectPicFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View arg0) {
        // triadMode is read by SubmitClickListener to choose which image types are required, so it
        // must be flipped together with the views.
        if (!owner.triadMode) {
            owner.switchStatusText.setText("切换至三证上传页面");
            owner.titleText.setText("三证合一");
            owner.certLayout.setVisibility(View.GONE);
            owner.codeImage.setVisibility(View.GONE);
            owner.triadImage.setVisibility(View.VISIBLE);
            owner.triadMode = true;
        } else {
            owner.switchStatusText.setText("切换至三证合一上传页面");
            owner.titleText.setText("组织机构代码证(副本)");
            owner.certLayout.setVisibility(View.VISIBLE);
            owner.codeImage.setVisibility(View.VISIBLE);
            owner.triadImage.setVisibility(View.GONE);
            owner.triadMode = false;
        }
    }
}
