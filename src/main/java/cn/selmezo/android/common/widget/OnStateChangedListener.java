/*
 * Callback interface with one method that receives a boolean enable flag.
 */
package cn.selmezo.android.common.widget;

public interface OnStateChangedListener {
	void onStateChanged(boolean enable);
}
