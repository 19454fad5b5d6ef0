/*
 * Deletes one collected project on a worker thread by posting its id to the cancel endpoint. The
 * fragment reached through the listener chain receives the result. Before the outcome is sent, the
 * bean, a fixed "2" and the project id are written to three fragment fields. Then uiHandler gets
 * empty message 1 when respondcode is "1" and empty message 2 otherwise. Any exception is sent as
 * message 2 with the exception as obj.
 */
package cn.selmezo.android.modules.user.upload;

import android.os.Message;

import cn.selmezo.android.modules.user.entity.CollectBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fennolio.bal.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

class DeleteCollectThread extends Thread {
	final CollectDeleteConfirmListener confirmListener;

	private final CollectBean bean;

	DeleteCollectThread(CollectDeleteConfirmListener confirmListener, CollectBean bean) {
		this.confirmListener = confirmListener;
		this.bean = bean;
	}

	@Override
	public void run() {
		try {
			// The server gets only the collection record's id, not the project id.
			Map params = new HashMap<>();
			params.put("id", this.bean.getId());
			String content = HttpUtil.post("http://api.appserver.example/app_api/api/v1/collect/cancel", params);
			// A response that is not a JSON object throws here and is reported through the catch
			// block as message 2.
			JSONObject jo = JSON.parseObject(content);
			String code = jo.getString("respondcode");
			// These fields are written before the message is sent, because the empty message
			// carries no payload and the handler has to read them from the fragment.
			this.confirmListener.longClickListener.adapter.fragment.collectBean = this.bean;
			this.confirmListener.longClickListener.adapter.fragment.extraText = "2";
			this.confirmListener.longClickListener.adapter.fragment.extraLabel = this.bean.getProjectid();
			// Success is the string "1" in respondcode; any other value, including a missing one,
			// counts as failure.
			if ("1".equals(code)) {
				this.confirmListener.longClickListener.adapter.fragment.uiHandler.sendEmptyMessage(1);
			} else {
				this.confirmListener.longClickListener.adapter.fragment.uiHandler.sendEmptyMessage(2);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A failure caused by an exception carries it as obj, while a plain server failure
			// sends message 2 without obj.
			Message msgX = Message.obtain();
			msgX.what = 2;
			msgX.obj = e;
			this.confirmListener.longClickListener.adapter.fragment.uiHandler.sendMessage(msgX);
		}
	}
}
