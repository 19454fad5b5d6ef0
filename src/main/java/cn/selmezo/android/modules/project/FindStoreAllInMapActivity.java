/*
 * Shows every business from a list passed in the intent as a marker on a Baidu map. onCreate reads
 * the serialized list under LISTBUSINESSADD and binds the views. Then initScreen hides the map
 * controls, sets zoom 10, adds one marker per item, and starts a reverse geocode at the first
 * item's coordinates, whose result goes to FindStoreAllInMapGeoCoderListener. The MapView is
 * driven through onResume, onPause and onDestroy, and onDestroy also releases the GeoCoder if one
 * was created.
 */
package cn.selmezo.android.modules.project;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.base.BaseSwipeActivity;
import cn.selmezo.android.modules.project.entity.BusinessAddressItemBean;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

import java.util.List;

/**
 * 批量显示商家在百度地图坐标位置
 */
public class FindStoreAllInMapActivity extends BaseSwipeActivity {

	private TextView titleText;

	private ImageView titleLeftImage;

	/**
	 * Raw list whose elements are cast to BusinessAddressItemBean one by one; it stays null when
	 * the intent has no such extra.
	 */
	private List businessAddresses; // 获取数据传来的列表

	BaiduMap baiduMap = null;

	MapView mapView = null;

	GeoCoder geoCoder = null;

	private BitmapDescriptor markerIcon;

	protected void findViews() {

		titleLeftImage = (ImageView) findViewById(R.id.title_left_iv);
		titleText = (TextView) findViewById(R.id.title_middle_tv);
		mapView = (MapView) findViewById(R.id.bmapView);
		titleText.setText("商家地图");

	}

	protected void initScreen() {
		titleLeftImage
				.setOnClickListener(new FindStoreAllInMapBackListener(this));

		baiduMap = mapView.getMap();
		// 多点标识
		markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.loc);
		// 隐藏缩放控件
		mapView.showZoomControls(false);
		// 隐藏缩放比例尺
		mapView.showScaleControl(false);
		/* 设置地图默认缩放大小 */
		MapStatus mMapStatus = new MapStatus.Builder().zoom(10).build();
		// Zoom level 10 is applied through a map status update before any marker is added.
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
				.newMapStatus(mMapStatus);
		baiduMap.setMapStatus(mMapStatusUpdate);

		int size = businessAddresses.size();
		for (int j = 0; j < size; j++) {
			BusinessAddressItemBean bean= (BusinessAddressItemBean) businessAddresses.get(j);
			// Coordinates arrive as strings and are parsed per item; a null or non-numeric value
			// makes Double.parseDouble throw and stops the loop.
			double lat = Double.parseDouble(bean.getLat());
			double lng = Double.parseDouble(bean.getLng());
			LatLng point = new LatLng(lat, lng);
			// 构建MarkerOption
			OverlayOptions option;
			// All markers share the one BitmapDescriptor built from R.drawable.loc.
			option = new MarkerOptions().position(point).icon(markerIcon);
			// 在地图上添加Marker，并显示
			baiduMap.addOverlay(option);

		}

		// 获取商家列表第一个图标坐标处进行定位
		if (size > 0) {
			// The check passes when at least one of the two coordinates is non-null.
			if (((BusinessAddressItemBean) businessAddresses.get(0)).getLat() != null
					|| ((BusinessAddressItemBean) businessAddresses.get(0)).getLng() != null) {
				double lat = Double.parseDouble(((BusinessAddressItemBean) businessAddresses.get(0)).getLat());
				double lng = Double.parseDouble(((BusinessAddressItemBean) businessAddresses.get(0)).getLng());
				// Only the first item is reverse geocoded.
				reverseGeocode(lat, lng);
			}
		}
	}

	/**
	 * 
	 * @param latitude
	 *            纬度
	 * @param longitude
	 *            经度
	 */
	private void reverseGeocode(double latitude, double longitude) {
		LatLng ptCenter = new LatLng(latitude, longitude);

		// A new GeoCoder is created per call and kept in the field so onDestroy can destroy it.
		geoCoder = GeoCoder.newInstance();
		ReverseGeoCodeOption option = new ReverseGeoCodeOption();
		option.location(ptCenter);
		geoCoder.reverseGeoCode(option);
		// The result is handled by FindStoreAllInMapGeoCoderListener, which is given this
		// activity.
		geoCoder.setOnGetGeoCodeResultListener(new FindStoreAllInMapGeoCoderListener(this));

	}

	private void readIntentExtras() {
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				businessAddresses = (List) bundle.getSerializable("LISTBUSINESSADD");
			}

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.findstoreallinmap);
		// 禁用切换
		swipeEnabled = false;
		// Extras must be read before initScreen, which builds the markers from them.
		readIntentExtras();
		findViews();
		initScreen();
	}

	@Override
	protected void onDestroy() {
		// The MapView is destroyed before super.onDestroy, then the field is cleared.
		mapView.onDestroy();
		mapView = null;
		if (geoCoder != null) {
			geoCoder.destroy();
			geoCoder = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Pause and resume are passed on to the MapView, as the Baidu map SDK requires for its
		// views.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

}
