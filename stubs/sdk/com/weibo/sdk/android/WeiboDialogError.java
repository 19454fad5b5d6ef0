// Stand-in for the old Sina Weibo SDK (v2): an error of the sign-in dialog.
package com.weibo.sdk.android;

public class WeiboDialogError extends Throwable {
}
