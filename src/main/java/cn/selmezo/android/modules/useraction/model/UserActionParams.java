package cn.selmezo.android.modules.useraction.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters of a user action, given as key, value, key, value...
 */
public class UserActionParams {

	public static Map<String, String> build(String... keyValues) {
		Map<String, String> params = new LinkedHashMap<String, String>();
		for (int i = 0; i + 1 < keyValues.length; i += 2) {
			params.put(keyValues[i], keyValues[i + 1]);
		}
		return params;
	}
}
