// Stand-in for the old Sina Weibo SDK (v2): a failed Weibo request.
package com.weibo.sdk.android;

public class WeiboException extends Exception {
}
