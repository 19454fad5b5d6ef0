/*
 * Leaves the claim-project screen on a back click. It hides the soft keyboard through the clicked
 * view, then finishes with the right-slide animation pair.
 */
package cn.selmezo.android.modules.user.activity;

import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.user.utils.ToastUtil;

class ClaimProjectBackListener implements View.OnClickListener {
    final ClaimProjectActivity owner;

    ClaimProjectBackListener(ClaimProjectActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ToastUtil.hideSoftInput(this.owner, view);
        this.owner.finish();
        this.owner.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
