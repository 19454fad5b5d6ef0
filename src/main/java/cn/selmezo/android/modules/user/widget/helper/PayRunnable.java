/*
 * Body of the background payment thread. It runs the Alipay SDK's blocking pay call with the
 * signed order string and returns the result to the main-thread handler of its AlipayHelper.
 */
package cn.selmezo.android.modules.user.widget.helper;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class PayRunnable implements Runnable {
	final AlipayHelper payer;
	private final String orderInfo;

	PayRunnable(AlipayHelper payer, String orderInfo) {
		this.payer = payer;
		this.orderInfo = orderInfo;
	}

	@Override
	public void run() {
		// 构造PayTask 对象
		PayTask alipay = new PayTask(payer.activity);
		// 调用支付接口，获取支付结果
		String result = alipay.pay(this.orderInfo);
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		// what 1 matches the PayResultHandler case that parses a pay result; sendMessage moves
		// handling onto the handler's thread.
		payer.handler.sendMessage(msg);
	}
}
