package cn.selmezo.android.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selmezo.android.Const;
import cn.selmezo.android.R;
import cn.selmezo.android.offline.OffLineItemActivity;
import cn.selmezo.android.ui.activity.ItemActivity;
import cn.selmezo.android.ui.tabGroup.BaseGroup;
import cn.selmezo.android.utils.AssetUtil;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 首页焦点图: 可左右翻页的广告图, 点击打开项目详情 (在线: ItemActivity, 线下: OffLineItemActivity)
 */
public class FlowImageView {
	private Activity activity;
	private List<Map<String, String>> ads;
	private boolean online;
	private ViewPager pager;

	public FlowImageView(Activity activity, List<Map<String, String>> ads, boolean online) {
		this.activity = activity;
		this.ads = ads;
		this.online = online;
		pager = new ViewPager(activity);
		int height = activity.getResources().getDisplayMetrics().widthPixels * 2 / 5;
		pager.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
		pager.setAdapter(new AdsAdapter());
	}

	public View getPageView() {
		return pager;
	}

	private void open(Map<String, String> ad) {
		Intent intent = new Intent(activity, online ? ItemActivity.class : OffLineItemActivity.class);
		intent.putExtra("id", ad.get("id"));
		intent.putExtra("item_name", ad.get("name"));
		if (online) {
			intent.putExtra("source", "1");
		}
		if (activity.getParent() instanceof BaseGroup) {
			((BaseGroup) activity.getParent()).switchActivity("home", intent, R.anim.push_left_in, R.anim.push_left_out);
		} else {
			activity.startActivity(intent);
		}
	}

	private class AdsAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return ads.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			final Map<String, String> ad = ads.get(position);
			View view = activity.getLayoutInflater().inflate(R.layout.layout_ad_flipper, container, false);
			ImageView image = (ImageView) view.findViewById(R.id.home_ads);
			image.setTag(ad.get("name"));
			((TextView) view.findViewById(R.id.item_id)).setText(ad.get("id"));
			if (online) {
				ImageLoader.getInstance().displayImage(ad.get("imagename"), image);
			} else {
				String name = ad.get("big_imagename");
				File cached = new File(Const.CACHE_DIR, String.valueOf(name));
				Bitmap bitmap = null;
				if (!"".equals(PreferenceManager.getDefaultSharedPreferences(activity).getString("UpdateFileHash", ""))
						&& cached.exists()) {
					bitmap = BitmapFactory.decodeFile(cached.getAbsolutePath());
				}
				if (bitmap == null) {
					bitmap = AssetUtil.readPicFromAsset(activity, name);
				}
				if (bitmap != null) {
					image.setImageBitmap(bitmap);
				}
			}
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					open(ad);
				}
			});
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
