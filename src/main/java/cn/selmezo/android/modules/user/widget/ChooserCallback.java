package cn.selmezo.android.modules.user.widget;

/**
 * 头像来源选择的回调
 */
public interface ChooserCallback
{
    /**
     * what is 2 for the camera row and 3 for the gallery row.
     */
    void onChoose(int what);
}
