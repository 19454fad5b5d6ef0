package cn.selmezo.android.location;

import cn.selmezo.android.common.session.AppPreferences;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * 定位结果回调，保存经纬度、地址和定位时间
 */
class LocationListener implements BDLocationListener {
	final LocationHelper helper;

	LocationListener(LocationHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location == null) {
			return;
		}
		AppPreferences.setLat(String.valueOf(location.getLatitude()));
		AppPreferences.setLon(String.valueOf(location.getLongitude()));
		AppPreferences.setAddr(location.getAddrStr());
		AppPreferences.setLastLocationTime(System.currentTimeMillis());
	}
}
