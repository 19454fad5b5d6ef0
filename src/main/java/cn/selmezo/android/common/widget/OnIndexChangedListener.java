/*
 * Callback interface with one method that receives an int index.
 */
package cn.selmezo.android.common.widget;

public interface OnIndexChangedListener {
	void onIndexChanged(int index);
}
