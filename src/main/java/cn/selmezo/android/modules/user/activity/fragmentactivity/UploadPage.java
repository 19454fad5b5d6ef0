package cn.selmezo.android.modules.user.activity.fragmentactivity;

import cn.selmezo.android.modules.user.entity.UpDateInfoBean;

/**
 * Contract for every fragment in the upload pager, since the host casts its pages to this type.
 */
public interface UploadPage {
	public boolean isPageReady(int type);
	public void setUpdateInfo(UpDateInfoBean info);
}
