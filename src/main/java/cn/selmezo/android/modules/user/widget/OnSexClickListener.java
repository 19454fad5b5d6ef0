package cn.selmezo.android.modules.user.widget;

/**
 * 性别选择底部Menu的监听器
 */
public interface OnSexClickListener
{
    /**
     * position is the value sent by the tapped row: the male row sends 2, the female row 3.
     */
    void onOptionSelected(int position);
}
