/*
 * Callback through which a host activity hands an UpDateInfoBean to one of its child pages.
 */
package cn.selmezo.android.modules.user.activity.fragmentactivity;

import cn.selmezo.android.modules.user.entity.UpDateInfoBean;

public interface InfoUpdateListener {
    /**
     * 向子页面传递数据的回调函数
     *
     * @param updateInfo 待写入的数据
     */
    void onInfoUpdate(UpDateInfoBean updateInfo);
}
