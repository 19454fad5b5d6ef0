/*
 * Receives the tips dialog's result: the confirm button or the cancel button.
 */
package cn.selmezo.android.modules.other.dialog;

public interface TipsDialogCallback {

	public void onConfirm();
	
	public void onCancel();
}
