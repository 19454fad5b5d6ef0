/*
 * Wraps one location client behind a lazily created singleton; the first context passed to
 * getInstance is the one used, and later contexts are ignored. The constructor registers a
 * listener and sets battery-saving mode, address results and no heading before locate is called.
 * locate starts the client if needed, then asks for a network fix when either ConnectivityUtil
 * check reports active, else an offline fix.
 */
package cn.selmezo.android.location;

import android.content.Context;

import com.fennolio.bal.util.ConnectivityUtil;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;

public class LocationHelper {

	public static LocationClient client;
	private LocationListener listener;
	private static LocationHelper instance;

	private LocationHelper(Context context) {
		client = new LocationClient(context);
		listener = new LocationListener(this);
		client.registerLocationListener(listener);
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationMode.Battery_Saving);// 设置定位模式
		option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度
		option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
		option.setNeedDeviceDirect(false);// 返回的定位结果不包含手机机头的方向
		client.setLocOption(option);
	}
	
	public static synchronized LocationHelper getInstance(Context context) {
		if(instance == null) {
			instance = new LocationHelper(context);
		}
		return instance;
	}

	public void locate() {
		boolean isStart = client.isStarted();
		if (client != null) {
			if (!isStart) {
				client.start();
			}
			if (ConnectivityUtil.isWiFiActive() || ConnectivityUtil.isEdgeActive()) {
				client.requestLocation();
			} else {
				client.requestOfflineLocation();
			}
		}
	}

}
