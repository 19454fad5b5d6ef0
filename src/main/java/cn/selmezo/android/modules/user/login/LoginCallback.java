/*
 * Callback with no arguments, invoked to report that a login attempt has finished.
 */
package cn.selmezo.android.modules.user.login;

public interface LoginCallback {
	public void onResult();
}
