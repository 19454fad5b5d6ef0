/*
 * Callback through which the head-icon popup reports the row chosen, as a position number.
 */
package cn.selmezo.android.modules.user.widget;

/**
 * 底部Menu呼叫电话时监听器
 */
public interface OnPhoneClickListener
{
    void onOptionSelected(int position);
}
