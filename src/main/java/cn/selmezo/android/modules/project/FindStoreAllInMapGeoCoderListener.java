/*
 * Receives Baidu geocoding results for the all-stores map and, for both forward and reverse
 * lookups, recentres activity.baiduMap on the returned coordinates. No markers are added; only the
 * map centre changes.
 */
package cn.selmezo.android.modules.project;

import android.widget.Toast;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

/**
 * 
 * @ClassName: FindStoreAllInMapGeoCoderListener 
 * @Description: 地理编码查询结果回调函数
 *
 */
class FindStoreAllInMapGeoCoderListener implements OnGetGeoCoderResultListener {
	final FindStoreAllInMapActivity activity;

	FindStoreAllInMapGeoCoderListener(FindStoreAllInMapActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		// A null result or any error other than NO_ERROR shows a long "sorry, no result found"
		// toast and leaves the map where it is. The null test comes first so that result.error is
		// never read on a missing result.
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(activity, "抱歉，未能找到结果", Toast.LENGTH_LONG)
					.show();
			return;
		}
		activity.baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result
				.getLocation()));
	}

	/**
	 * 获取百度坐标后将地图移到该位置
	 */
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(activity, "抱歉，未能找到结果", Toast.LENGTH_LONG)
					.show();
			return;
		}
		activity.baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result
				.getLocation()));
	}
}
