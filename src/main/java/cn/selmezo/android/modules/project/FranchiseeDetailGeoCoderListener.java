/*
 * Marks the franchisee's location on the detail map once a Baidu geocoding lookup answers. It
 * drops a marker using the loc drawable at the returned point, then centres the map there. Both
 * callbacks reject a null result or a non-NO_ERROR code with a long toast and change nothing. The
 * reverse-lookup path clears the map first, so repeated answers leave a single marker. The forward
 * path adds without clearing, so each answer adds another marker.
 */
package cn.selmezo.android.modules.project;

import android.widget.Toast;

import cn.selmezo.android.R;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

/**
 * 
 * @ClassName: FranchiseeDetailGeoCoderListener
 * @Description: 地图坐标回调函数
 *
 */
class FranchiseeDetailGeoCoderListener implements OnGetGeoCoderResultListener {
	final FranchiseeDetailMapActivity activity;

	FranchiseeDetailGeoCoderListener(FranchiseeDetailMapActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(activity, "抱歉，未能找到结果", Toast.LENGTH_LONG)
					.show();
			return;
		}
		activity.baiduMap.addOverlay(new MarkerOptions()
				.position(result.getLocation()).icon(
						BitmapDescriptorFactory
								.fromResource(R.drawable.loc)));
		activity.baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result
				.getLocation()));
	}

	/**
	 * 获取百度坐标
	 */
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(activity, "抱歉，未能找到结果", Toast.LENGTH_LONG)
					.show();
			return;
		}

		// 清除图层信息
		if (activity.baiduMap != null) {
			// clear() removes every overlay on the map, not only markers added by this listener.
			activity.baiduMap.clear();
		}
		activity.baiduMap.addOverlay(new MarkerOptions()
				.position(result.getLocation()).icon(
						BitmapDescriptorFactory
								.fromResource(R.drawable.loc)));
		activity.baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result
				.getLocation()));
	}
}
