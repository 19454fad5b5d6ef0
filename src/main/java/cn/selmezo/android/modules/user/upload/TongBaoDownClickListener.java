/*
 * Opens TongBaoDownActivity without extras when tapped, sliding it in from the left.
 */
package cn.selmezo.android.modules.user.upload;

import android.content.Intent;
import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.user.activity.TongBaoDownActivity;

class TongBaoDownClickListener implements View.OnClickListener {
    final MyProjectAdapter adapter;

    TongBaoDownClickListener(MyProjectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent upDateIntent = new Intent(this.adapter.fragment.getActivity(), TongBaoDownActivity.class);
        this.adapter.fragment.startActivity(upDateIntent);
        // Called right after startActivity so the slide animation applies to that launch rather
        // than to a later transition.
        this.adapter.fragment.getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
