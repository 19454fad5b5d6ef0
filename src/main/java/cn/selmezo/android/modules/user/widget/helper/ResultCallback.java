/*
 * Callback with one method for each outcome of an operation: success, failure or cancellation.
 */
package cn.selmezo.android.modules.user.widget.helper;

public interface ResultCallback {
	void onSuccess();
	void onFailure();
	void onCancel();
}
