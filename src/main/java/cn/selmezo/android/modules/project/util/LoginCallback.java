/*
 * Notified by LoginSuccessReceiver when a login broadcast reports success.
 */
package cn.selmezo.android.modules.project.util;

public interface LoginCallback {
    void onLoginSuccess();
}
