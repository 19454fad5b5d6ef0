package cn.selmezo.android.modules.user.utils.pay;

/**
 * 支付宝返回的支付结果，原文形如 resultStatus={9000};memo={...};result={...}
 */
public class PayResult {
	private String resultStatus;

	public PayResult(String rawResult) {
		if (rawResult == null) {
			return;
		}
		String[] items = rawResult.split(";");
		for (int i = 0; i < items.length; i++) {
			if (items[i].startsWith("resultStatus")) {
				resultStatus = items[i].substring(items[i].indexOf("={") + 2,
						items[i].lastIndexOf("}"));
			}
		}
	}

	/**
	 * "9000" 支付成功，"8000" 结果确认中，其他为失败
	 */
	public String getResultStatus() {
		return resultStatus;
	}
}
