package cn.selmezo.android.utils;

import android.content.Context;
import android.os.Build;

import com.fennolio.bal.util.TelephoneUtil;

/**
 * 设备与系统信息
 */
public class SoftwareInfoUtil {

	public static String getImei(Context context) {
		return TelephoneUtil.getImei();
	}

	public static String getSdkVersion() {
		return String.valueOf(Build.VERSION.SDK_INT);
	}
}
