/*
 * Reports the outcome of a QQ or Qzone share from QqShareHelper as a toast: cancel, error, success
 * or failure by return code.
 */
package cn.selmezo.android.modules.user.widget.helper;

import com.alibaba.fastjson.JSONObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import cn.selmezo.android.modules.user.utils.ToastUtil;

class QqShareListener implements IUiListener {
	final  QqShareHelper owner;

	QqShareListener(QqShareHelper owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel() {
		ToastUtil.show(owner.activity, "");

	}

	@Override
	public void onComplete(Object arg0) {
		// fastjson getIntValue returns 0 for an absent key, so a response without the key takes
		// the success branch.
		int code = JSONObject.parseObject(arg0.toString()).getIntValue("");
		if (code == 0) {
			ToastUtil.show(owner.activity, "");
		} else {
			ToastUtil.show(owner.activity, "");
		}

	}

	@Override
	public void onError(UiError arg0) {
		ToastUtil.show(owner.activity, "");

	}

}
