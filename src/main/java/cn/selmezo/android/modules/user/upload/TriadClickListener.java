package cn.selmezo.android.modules.user.upload;

import android.view.View;

import cn.selmezo.android.R;

/**
 * Sets type 5, required with type 4 in triad mode, and shows its prompt in the "triad" style.
 */
class TriadClickListener implements View.OnClickListener {
    final UploadProjectPicFragment owner;

    TriadClickListener(UploadProjectPicFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View arg0) {
        owner.currentImageType = 5;
        owner.showTipImage("请上传三证合一", R.drawable.sanzhengheyi, "triad");
    }
}
