// Stand-in for the Alipay SDK: no payment service; a payment answers failure unless a test sets the answer.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	private static String result = "resultStatus={4000};memo={};result={}";

	public PayTask(Activity activity) {
	}

	/** For tests only: the raw answer that later payments give. */
	public static void setResult(String rawResult) {
		result = rawResult;
	}

	public String pay(String orderInfo) {
		return result;
	}
}
