// Stand-in for the old Sina Weibo SDK (v2): receives the outcome of a Weibo sign-in.
package com.weibo.sdk.android;

import android.os.Bundle;

public interface WeiboAuthListener {
	void onComplete(Bundle values);

	void onError(WeiboDialogError error);

	void onCancel();

	void onWeiboException(WeiboException exception);
}
