/*
 * Selects the Weixin payment option: it swaps both icons so only Weixin looks selected and sets
 * payType to "2", where PayZhifubaoClickListener uses "1".
 */
package cn.selmezo.android.modules.user.activity;

import android.view.View;

import cn.selmezo.android.R;

class PayWeixinClickListener implements View.OnClickListener {
	final MyRedPackageUpdateActivity activity;
	PayWeixinClickListener(MyRedPackageUpdateActivity activity){this.activity=activity;}
	@Override
	public void onClick(View v) {
		activity.alipayIcon.setImageResource(R.drawable.zhifubaounpay);
		activity.wechatPayIcon.setImageResource(R.drawable.weixinpay);
		activity.payType = "2";
	}
}
