/*
 * Selects the Zhifubao payment option: it shows its icon as selected and the Weixin icon as
 * unselected, and sets payType to "1", the counterpart of "2" in PayWeixinClickListener.
 */
package cn.selmezo.android.modules.user.activity;

import android.view.View;

import cn.selmezo.android.R;

class PayZhifubaoClickListener implements View.OnClickListener {
	final MyRedPackageUpdateActivity activity;
	PayZhifubaoClickListener(MyRedPackageUpdateActivity activity){this.activity=activity;}
	@Override
	public void onClick(View v) {
		activity.alipayIcon.setImageResource(R.drawable.zhifubaopay);
		activity.wechatPayIcon.setImageResource(R.drawable.weixinunpay);
		activity.payType = "1";
	}
}
