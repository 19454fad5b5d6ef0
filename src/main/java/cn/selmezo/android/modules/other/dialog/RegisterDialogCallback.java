/*
 * Callback fired when the register dialog's back image is clicked.
 */
package cn.selmezo.android.modules.other.dialog;

public interface RegisterDialogCallback {
	
	public void onBack();
	
}
