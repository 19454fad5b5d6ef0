package cn.selmezo.android.modules.user.widget.helper;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fennolio.bal.util.HttpUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.HashMap;
import java.util.Map;

/**
 * 取预支付订单 {appid, partnerid, prepayid, noncestr, timestamp, package, sign}，交给 handler
 * 发起支付；失败时发送 what 2
 */
class WxPayOrderThread extends Thread {
	final RedPacketUpdater updater;
	private final String serial, type, payUrl, description;

	WxPayOrderThread(RedPacketUpdater updater, String serial, String type,
			String payUrl, String description) {
		this.updater = updater;
		this.serial = serial;
		this.type = type;
		this.payUrl = payUrl;
		this.description = description;
	}

	@Override
	public void run() {
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("serial", serial);
			params.put("type", type);
			params.put("description", description);
			JSONObject order = JSON.parseObject(HttpUtil.post(payUrl, params));
			PayReq req = new PayReq();
			req.appId = order.getString("appid");
			req.partnerId = order.getString("partnerid");
			req.prepayId = order.getString("prepayid");
			req.nonceStr = order.getString("noncestr");
			req.timeStamp = order.getString("timestamp");
			req.packageValue = order.getString("package");
			req.sign = order.getString("sign");
			Message msg = updater.handler.obtainMessage(1, req);
			updater.handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
			updater.handler.sendEmptyMessage(2);
		}
	}
}
