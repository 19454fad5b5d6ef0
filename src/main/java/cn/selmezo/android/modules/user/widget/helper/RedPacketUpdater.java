package cn.selmezo.android.modules.user.widget.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * 红包升级的微信支付：先向 payUrl 取预支付订单，再交给微信客户端支付
 */
public class RedPacketUpdater {
	private static RedPacketUpdater instance;

	Activity activity;
	IWXAPI api;

	@SuppressLint("HandlerLeak")
	Handler handler = new WxPayHandler(this);

	public static synchronized RedPacketUpdater getInstance() {
		if (instance == null) {
			instance = new RedPacketUpdater();
		}
		return instance;
	}

	public void attach(Activity activity) {
		this.activity = activity;
		this.api = WechatLoginHelper.createApi(activity);
	}

	/**
	 * @param serial 红包序列号(商户订单号)
	 * @param type 支付类型
	 * @param payUrl 微信支付下单地址
	 * @param description 商品描述
	 */
	public void pay(String serial, String type, String payUrl, String description) {
		new WxPayOrderThread(this, serial, type, payUrl, description).start();
	}
}
