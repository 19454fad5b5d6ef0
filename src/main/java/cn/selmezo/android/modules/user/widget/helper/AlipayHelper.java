/*
 * Builds an Alipay order string, signs it and runs the payment on a background thread, with the
 * result coming back through the handler. pay() calls buildOrderInfo(), then sign(), URL-encodes
 * the signature and appends it and getSignType() to form the full pay string, which a PayRunnable
 * passes to the SDK on a new thread. PayRunnable sends the raw result to handler, a
 * PayResultHandler that runs on the thread that built this helper. That handler and
 * FinishOnClickListener both finish the shared activity field.
 */
package cn.selmezo.android.modules.user.widget.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.text.TextUtils;

import cn.selmezo.android.modules.user.utils.pay.RsaSigner;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AlipayHelper {
	/**
	 * Host screen, read by PayRunnable to build the PayTask, and finished by PayResultHandler and
	 * FinishOnClickListener.
	 */
	Activity activity;

	/**
	 * An Android Handler made with no Looper argument binds to the constructing thread's Looper.
	 * So this helper must be built on a thread that has one, normally the main thread, and result
	 * toasts then run there.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new PayResultHandler(this);

	public AlipayHelper(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 获取签名方式
	 */
	public String getSignType() {
		// Appended after the sign parameter, outside the signed content.
		return "sign_type=\"RSA\"";
	}

	/**
	 * 调用支付宝支付功能
	 * 
	 * @param outTradeNo
	 *            商户订单号
	 * @param subject
	 *            商品名称
	 * @param body
	 *            商品详情
	 * @param price
	 *            商品金额
	 * @param callbackUrl
	 *            支付完成后支付宝的回调地址
	 */
	public void pay(String outTradeNo, String subject, String body, String price,
			String callbackUrl) {
		// 商户参数未配置时提示并关闭页面
		if (TextUtils.isEmpty("")
				|| TextUtils.isEmpty("")
				|| TextUtils.isEmpty("")) {
			// In this branch a dialog is shown whose button finishes the activity, and pay()
			// returns without building an order.
			new AlertDialog.Builder(activity)
					.setTitle("")
					.setMessage("需要配置PARTNER | RSA_PRIVATE| SELLER")
					.setPositiveButton("",
							new FinishOnClickListener(this)).show();
			return;
		}

		String orderInfo = buildOrderInfo(outTradeNo, subject, body, price, callbackUrl);
		// The signature covers orderInfo exactly as built; sign and sign_type are added
		// afterwards, so they are not part of the signed text.
		String sign = sign(orderInfo);
		try {
			// Encoding keeps characters that are special in a query string intact inside the
			// quoted sign value; if it throws, the unencoded signature stays in sign.
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// 完整的符合支付宝参数规范的订单信息
		final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
				+ getSignType();

		Runnable payRunnable = new PayRunnable(this, payInfo);
		// 必须异步调用
		Thread payThread = new Thread(payRunnable);
		// The thread is not kept; the outcome is seen only through the message PayRunnable sends
		// to handler.
		payThread.start();
	}

	/**
	 * sign the order info. 对订单信息进行签名
	 * 
	 * @param content
	 *            待签名订单信息
	 */
	public String sign(String content) {
		return RsaSigner.sign(content, "");
    }

	/**
	 * Joins key="value" pairs with &, each caller value in double quotes; for example outTradeNo
	 * A1 and price 0.01 give &out_trade_no="A1" and &total_fee="0.01". The fixed tail sets the
	 * service, payment type 1, UTF-8 charset and a 30m timeout.
	 */
	public String buildOrderInfo(String outTradeNo, String title, String body, String price,
			String callbackUrl) {
		StringBuilder orderInfo = new StringBuilder();
		orderInfo.append("partner=\"PARTNER_ID_PLACEHOLDER\"");
		orderInfo.append("&out_trade_no=\"")
				.append(outTradeNo).append("\"");
		orderInfo.append("&subject=\"").append(title).append("\"");
		orderInfo.append("&body=\"").append(body).append("\"");
		orderInfo.append("&total_fee=\"").append(price).append("\"");
		orderInfo.append("&notify_url=\"").append(callbackUrl).append("\"");
		orderInfo.append("&service=\"mobile.securitypay.pay\"");
		orderInfo.append("&payment_type=\"1\"");
		orderInfo.append("&_input_charset=\"utf-8\"");
		orderInfo.append("&it_b_pay=\"30m\"");
		orderInfo.append("&return_url=\"m.alipay.com\"");
		return orderInfo.toString();
	}
}
