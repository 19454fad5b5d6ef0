// Stand-in for the Tencent QQ SDK: an error from a QQ call.
package com.tencent.tauth;

public class UiError {
	public String errorMessage;
}
