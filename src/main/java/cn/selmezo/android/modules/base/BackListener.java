/*
 * Callback with one method, invoked by BaseFragment.fireListener when a listener is set.
 */
package cn.selmezo.android.modules.base;

public interface BackListener {
	void onBack();
}
