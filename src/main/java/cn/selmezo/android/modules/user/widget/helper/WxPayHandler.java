package cn.selmezo.android.modules.user.widget.helper;

import android.os.Handler;
import android.os.Message;

import cn.selmezo.android.modules.user.utils.ToastUtil;

import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * what 1: 订单已取到，交给微信客户端；微信不可用或取订单失败(what 2)时提示
 */
class WxPayHandler extends Handler {
	final RedPacketUpdater updater;

	WxPayHandler(RedPacketUpdater updater) {
		this.updater = updater;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1 && updater.api.sendReq((PayReq) msg.obj)) {
			return;
		}
		ToastUtil.showToast(updater.activity, "微信支付失败");
	}
}
