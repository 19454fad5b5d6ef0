// Stand-in for the Alipay SDK: no payment service; a payment always answers failure.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	private static final String RESULT = "resultStatus={4000};memo={};result={}";

	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo) {
		return RESULT;
	}
}
