/*
 * Opens ClaimProjectSearchActivity from the claim screen, hiding the soft keyboard first and using
 * the left-slide animation pair. Unlike the back listener, this does not finish the current
 * screen.
 */
package cn.selmezo.android.modules.user.activity;

import android.content.Intent;
import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.user.utils.ToastUtil;

class ClaimProjectSearchListener implements View.OnClickListener {
    final ClaimProjectActivity owner;

    ClaimProjectSearchListener(ClaimProjectActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ToastUtil.hideSoftInput(this.owner, view);
        Intent intent = new Intent(this.owner, ClaimProjectSearchActivity.class);
        this.owner.startActivity(intent);
        this.owner.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
