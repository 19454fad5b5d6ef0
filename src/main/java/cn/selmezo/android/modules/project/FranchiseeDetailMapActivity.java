/*
 * Shows one business's details: a photo, the shop name as the page title, the address and a Baidu
 * map. onCreate sets the layout, reads a BusinessAddressItemBean from the BUSINESSADDRESSITEMBEAN
 * extra, binds the views and calls initScreen. initScreen sizes the photo from the screen width
 * and loads it when the URL starts with http. It also shows the address when there is one and
 * reverse geocodes the coordinates when both are present. The geocode result goes to
 * FranchiseeDetailGeoCoderListener, the map view follows the activity lifecycle, and any geocoder
 * is destroyed in onDestroy.
 */
package cn.selmezo.android.modules.project;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.widget.CacheImageView;
import cn.selmezo.android.modules.base.BaseSwipeActivity;
import cn.selmezo.android.modules.project.entity.BusinessAddressItemBean;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

/**
 * 加盟商详情页面
 */
public class FranchiseeDetailMapActivity extends BaseSwipeActivity {

	private int imageWidth;

	private int imageHeight;

	private TextView titleText;

	private ImageView titleLeftImage;

	public CacheImageView topImage;// 图像

	public TextView topTitle;

	public TextView addressText;// 地址

	/**
	 * Set from the intent extra; initScreen reads it without a null check, so the extra is
	 * required.
	 */
	BusinessAddressItemBean businessAddress; // 获取数据传来的实体类

	BaiduMap baiduMap = null;

	MapView mapView = null;

	GeoCoder geoCoder = null;

	/**
	 * Photo width as a fraction of the screen width; the height is derived from it in initScreen.
	 */
	private float imageRatio = 0.27f;

	protected void findViews() {
		topImage = (CacheImageView) findViewById(R.id.project_item_top_image_iv);
		topTitle = (TextView) findViewById(R.id.project_item_top_title_tv);
		addressText = (TextView) findViewById(R.id.project_address_tv);
		titleLeftImage = (ImageView) findViewById(R.id.title_left_iv);
		titleText = (TextView) findViewById(R.id.title_middle_tv);
		mapView = (MapView) findViewById(R.id.bmapView);
	}

	protected void initScreen() {
		// 上部的商家相片
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// e.g. a 1080 px screen gives 1080 * 0.27 = 291.6, so the width is 291; the height is
		// 291.6 * 3 / 4 = 218.7, so 218, a 4:3 box.
		float imgw = dm.widthPixels * imageRatio;
		this.imageWidth = (int) imgw;
		this.imageHeight = (int) (imgw * 3 / 4);
		topImage.getLayoutParams().width = imageWidth;
		topImage.getLayoutParams().height = imageHeight;
		titleText.setText(businessAddress.getShopName());

		// 获取图片，显示在布局中
		topImage.setImageResource(R.drawable.sy_cst200);
		// The placeholder set above stays unless the URL is non-empty and starts with http; a
		// relative path, for example, keeps the placeholder.
		String imageUrl = businessAddress.getImage();
		if (!TextUtils.isEmpty(imageUrl) && imageUrl.startsWith("http")) {
			topImage.displayImage(imageUrl);
		}
		// The address view is made visible only when there is text; otherwise it keeps the
		// visibility set in the layout.
		if (!TextUtils.isEmpty(businessAddress.getAddress())) {
			addressText.setVisibility(View.VISIBLE);
			addressText.setText(businessAddress.getAddress());
		}

		titleLeftImage
				.setOnClickListener(new FranchiseeDetailMapBackListener(this));

		baiduMap = mapView.getMap();
		// 隐藏缩放控件
		mapView.showZoomControls(false);
		// 隐藏缩放比例尺
		mapView.showScaleControl(false);
		// Both coordinate strings must be non-null; a non-numeric string still makes parseDouble
		// throw.
		if (null != businessAddress.getLat() && null != businessAddress.getLng()) {
			double lat = Double.parseDouble(businessAddress.getLat());
			double lng = Double.parseDouble(businessAddress.getLng());
			reverseGeocode(lat, lng);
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

		// Kept in the field so onDestroy can destroy it; it stays null when a coordinate is
		// missing.
		geoCoder = GeoCoder.newInstance();
		ReverseGeoCodeOption option = new ReverseGeoCodeOption();
		option.location(ptCenter);
		geoCoder.reverseGeoCode(option);
		geoCoder.setOnGetGeoCodeResultListener(new FranchiseeDetailGeoCoderListener(this));

	}

	private void readIntentExtras() {
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				businessAddress = (BusinessAddressItemBean) bundle
						.getSerializable("BUSINESSADDRESSITEMBEAN");
			}
			
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.franchiseedetailmap);
		// 禁用切换
		swipeEnabled = false;
		// Extras are read first because initScreen fills the views from businessAddress.
		readIntentExtras();
		findViews();
		initScreen();
	}

	@Override
	protected void onDestroy() {
		// The MapView is destroyed before super.onDestroy, and the geocoder is released only if
		// one was created.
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
		// The MapView gets pause and resume from the activity, as the Baidu map SDK requires.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

}
