/*
 * Receives the two button outcomes of the push message dialog: confirm or cancel.
 */
package cn.selmezo.android.modules.other.dialog;

/**
 * 推送消息弹出框接口回调
 */
public interface PushMessageCallback {

	public void onConfirm();
	
	public void onCancel();

}
