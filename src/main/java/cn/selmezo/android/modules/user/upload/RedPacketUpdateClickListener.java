/*
 * Opens MyRedPackageUpdateActivity for the red packet at selectedIndex and passes it the packet's
 * serial, amount, project name and the two payment URLs. When the list is empty it shows a toast
 * instead.
 */
package cn.selmezo.android.modules.user.upload;

import android.content.Intent;
import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.user.activity.MyRedPackageUpdateActivity;
import cn.selmezo.android.modules.user.entity.MyRedPackageBean;
import cn.selmezo.android.modules.user.utils.ToastUtil;

/** 更新点击事件 */
class RedPacketUpdateClickListener implements View.OnClickListener {
	final MyRedPackageFragment fragment;

	RedPacketUpdateClickListener(MyRedPackageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Only emptiness is checked, so selectedIndex (0 unless set) has to be a valid index into
		// items.
		if (this.fragment.items.size() != 0) {
			Intent intent = new Intent(this.fragment.getActivity(), MyRedPackageUpdateActivity.class);
			intent.putExtra("serial", ((MyRedPackageBean) this.fragment.items.get(this.fragment.selectedIndex)).getSerial());
			intent.putExtra("packagemoney", ((MyRedPackageBean) this.fragment.items.get(this.fragment.selectedIndex)).getRedPacketMoney());
			intent.putExtra("descripe", ((MyRedPackageBean) this.fragment.items.get(this.fragment.selectedIndex)).getProjectname());
			intent.putExtra("alipayurl", ((MyRedPackageBean) this.fragment.items.get(this.fragment.selectedIndex)).getAlipayUrl());
			intent.putExtra("wxpayurl", ((MyRedPackageBean) this.fragment.items.get(this.fragment.selectedIndex)).getWxurl());
			this.fragment.startActivity(intent);
			// Called right after startActivity so the slide animation applies to this transition.
			this.fragment.getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		} else {
			ToastUtil.show(this.fragment.getContextSafe(), "您还没有红包!");
		}
	}
}
