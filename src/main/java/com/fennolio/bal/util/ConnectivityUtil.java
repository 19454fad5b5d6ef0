package com.fennolio.bal.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityUtil {
	private static Context mContext = null;

	/**
	 * Call before the checks (BaseSystem.init does).
	 */
	public static void init(Context con) {
		mContext = con;
	}

	private static boolean isConnected(int type) {
		ConnectivityManager conMan = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = conMan.getNetworkInfo(type);
		return info != null && info.getState() == NetworkInfo.State.CONNECTED;
	}

	/**
	 * True when Wi-Fi is fully connected.
	 */
	public static boolean isWiFiActive() {
		return isConnected(ConnectivityManager.TYPE_WIFI);
	}

	/**
	 * True when mobile data is fully connected.
	 */
	public static boolean isEdgeActive() {
		return isConnected(ConnectivityManager.TYPE_MOBILE);
	}
}
