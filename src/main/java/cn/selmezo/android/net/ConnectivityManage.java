/*
 * Static helpers that answer three connectivity questions: whether Wi-Fi or mobile data reports
 * CONNECTED, whether the active network is connected Wi-Fi, and whether a type and subtype pair
 * counts as fast. The first two look up the system ConnectivityManager through the given Context
 * on every call and keep no state. isConnectionFast reads no system state: it only maps
 * ConnectivityManager type and TelephonyManager subtype constants to a yes or no.
 */
package cn.selmezo.android.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * 网络连接管理类
 */
public class ConnectivityManage {


	public static boolean checkNetworkInfo(Context mContext)
	{
		ConnectivityManager conMan = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo mobNetInfo = conMan
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiNetInfo = conMan
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		// If the device reports neither a mobile nor a Wi-Fi network, both lookups return null and
		// the method gives false without reading any state.
		if (mobNetInfo != null || wifiNetInfo != null) {

			// Only the CONNECTED state counts, so a network that is CONNECTING or SUSPENDED gives
			// false. Wi-Fi is tested first, but either one being connected is enough.
			if ((wifiNetInfo != null && wifiNetInfo.getState() == NetworkInfo.State.CONNECTED)
					|| (mobNetInfo != null && mobNetInfo.getState() == NetworkInfo.State.CONNECTED)) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}

	}


	public static boolean isWifi(Context mContext) {
		ConnectivityManager connectivityManager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no default network, so the null test
		// must come before getType and getState.
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		if (activeNetInfo != null
				&& activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI
				&& activeNetInfo.getState() == NetworkInfo.State.CONNECTED) {
			return true;
		}
		return false;
	}

	/**
	 * Check if there is fast connectivity
	 * 
	 * @param type network type
	 * @param subType mobile network subtype
	 * @return
	 */
	public static boolean isConnectionFast(int type, int subType) {
		// Any Wi-Fi type is fast, whatever subType holds.
		if (type == ConnectivityManager.TYPE_WIFI) {
			return true;
		} else if (type == ConnectivityManager.TYPE_MOBILE) {
			// Cases that return true are the subtypes whose noted rates start at about 400 kbps or
			// more. Any subtype not listed falls to default and counts as slow. For example,
			// (TYPE_MOBILE, NETWORK_TYPE_LTE) gives false.
			switch (subType) {
			case TelephonyManager.NETWORK_TYPE_1xRTT:
				return false; // ~ 50-100 kbps
			case TelephonyManager.NETWORK_TYPE_CDMA:
				return false; // ~ 14-64 kbps
			case TelephonyManager.NETWORK_TYPE_EDGE:
				return false; // ~ 50-100 kbps
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
				return true; // ~ 400-1000 kbps
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
				return true; // ~ 600-1400 kbps
			case TelephonyManager.NETWORK_TYPE_GPRS:
				return false; // ~ 100 kbps
			case TelephonyManager.NETWORK_TYPE_HSDPA:
				return true; // ~ 2-14 Mbps
			case TelephonyManager.NETWORK_TYPE_HSPA:
				return true; // ~ 700-1700 kbps
			case TelephonyManager.NETWORK_TYPE_HSUPA:
				return true; // ~ 1-23 Mbps
			case TelephonyManager.NETWORK_TYPE_UMTS:
				return true; // ~ 400-7000 kbps
			case TelephonyManager.NETWORK_TYPE_EVDO_B:
				return true; // ~ 5 Mbps
			case TelephonyManager.NETWORK_TYPE_HSPAP:
				return true; // ~ 10-20 Mbps
			case TelephonyManager.NETWORK_TYPE_IDEN:
				return false; // ~25 kbps
			default:
				return false;
			}
		} else {
			// Any type other than Wi-Fi or mobile gives false.
			return false;
		}
	}

}
