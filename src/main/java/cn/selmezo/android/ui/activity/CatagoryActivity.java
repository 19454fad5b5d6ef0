/*
 * Shows a grid of eight category images and a swipeable ad carousel, both fed by one JSON request
 * made in the background when the screen is created. When that request finishes, the ad list
 * drives the pager adapter and indicator, and the item list becomes a name-to-id map that the
 * category clicks read. Tapping a category opens a list screen with the id looked up by the
 * category's display string. Tapping an ad asks the parent tab group to switch to a detail screen.
 * While the screen is resumed, a scheduled executor moves the carousel back and forth through a
 * main-thread Handler, and pausing stops it.
 */
package cn.selmezo.android.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.ui.tabGroup.BaseGroup;
import cn.selmezo.android.ui.tabGroup.TabCategoryGroup;
import cn.selmezo.android.utils.HttpClientTool;
import cn.selmezo.android.view.FlowIndicator;

import com.baidu.mobstat.StatService;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class CatagoryActivity extends Activity {

	private LinearLayout backLayout;
	private ImageView dinnerImageView, shipinImageView, fuzhuangImageView,
			meirongImageView, jiajuImageView, jienengImageView,
			xinruiImageView, jiushuiImageView;
	/**
	 * Maps each category name from the server to its id. It stays empty until the background task
	 * completes, so a category tapped before then gets a null id extra.
	 */
	private HashMap<String, String> itemHashMap = new HashMap<String, String>();
	private View title;
	private Button backBtn;
	private TextView titleTextView;
	private ImageView titleImageView;
	private CatagoryAsyncTask catagoryAsyncTask;
	private List<Map<String, String>> adsList;
	private List<Map<String, String>> itemList;
	private TextView idlabelView;
	private FlowIndicator flowIndicator;

	private ViewPager mViewPager;
	private ViewPagerAdapter adapter;
	private TabCategoryGroup parent;
	private Object object;

	/**
	 * Shared by all eight category images and told apart by view id. Not to be confused with
	 * clickListener below, which serves the ad pages. Each case sends the id and display name and
	 * logs a StatService event. The id lookup only finds a value when the server's "name" text
	 * equals the string resource exactly.
	 */
	View.OnClickListener clicklistener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(CatagoryActivity.this,
					CataItemActivity.class);
			switch (v.getId()) {
			case R.id.dinner:
				intent.putExtra(
						"id",
						itemHashMap.get(CatagoryActivity.this
								.getString(R.string.category_dinner)));
				intent.putExtra(
						"item_name",
						CatagoryActivity.this
								.getString(R.string.category_dinner));
				StatService.onEvent(getApplicationContext(), "22",
						getString(R.string.baidu_cata_canyin));
				break;
			case R.id.fuzhang:
				intent.putExtra(
						"id",
						itemHashMap.get(CatagoryActivity.this
								.getString(R.string.category_fuzhuang)));
				intent.putExtra(
						"item_name",
						CatagoryActivity.this
								.getString(R.string.category_fuzhuang));
				StatService.onEvent(getApplicationContext(), "24",
						getString(R.string.baidu_cata_fuzhuang));
				break;
			case R.id.shipin:
				intent.putExtra(
						"id",
						itemHashMap.get(CatagoryActivity.this
								.getString(R.string.category_shipin)));
				intent.putExtra("item_name",
						CatagoryActivity.this.getString(R.string.category_shipin));
				StatService.onEvent(getApplicationContext(), "23",
						getString(R.string.baidu_cata_shipin));
				break;
			case R.id.meirong:
				intent.putExtra(
						"id",
						itemHashMap.get(CatagoryActivity.this
								.getString(R.string.category_meirong)));
				intent.putExtra(
						"item_name",
						CatagoryActivity.this
								.getString(R.string.category_meirong));
				StatService.onEvent(getApplicationContext(), "26",
						getString(R.string.baidu_cata_meirong));
				break;
			case R.id.jiaju:
				intent.putExtra(
						"id",
						itemHashMap.get(CatagoryActivity.this
								.getString(R.string.category_jiaju)));
				intent.putExtra("item_name",
						CatagoryActivity.this.getString(R.string.category_jiaju));
				StatService.onEvent(getApplicationContext(), "27",
						getString(R.string.baidu_cata_jiaju));
				break;
			case R.id.jieneng:
				intent.putExtra(
						"id",
						itemHashMap.get(CatagoryActivity.this
								.getString(R.string.category_jieneng)));
				intent.putExtra(
						"item_name",
						CatagoryActivity.this
								.getString(R.string.category_jieneng));
				StatService.onEvent(getApplicationContext(), "25",
						getString(R.string.baidu_cata_jiaoyu));
				break;
			case R.id.xinrui:
				intent.putExtra(
						"id",
						itemHashMap.get(CatagoryActivity.this
								.getString(R.string.category_xinrui)));
				intent.putExtra("item_name",
						CatagoryActivity.this.getString(R.string.category_xinrui));
				StatService.onEvent(getApplicationContext(), "28",
						getString(R.string.baidu_cata_touzi));
				break;
			case R.id.jiushui:
				intent.putExtra(
						"id",
						itemHashMap.get(CatagoryActivity.this
								.getString(R.string.category_jiushui)));
				intent.putExtra("item_name",
						CatagoryActivity.this.getString(R.string.category_jiushui));
				StatService.onEvent(getApplicationContext(), "29",
						getString(R.string.baidu_cata_new));
				break;

			default:
				break;
			}
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	};

	int curPos = 0;
	// 点击广告事件
	View.OnClickListener clickListener = new View.OnClickListener() {

		// The ad id and name are read back from the page view, where instantiateItem put them into
		// the item_id label's text and the image's tag. The screen switch goes through the parent
		// TabCategoryGroup rather than startActivity, so the new screen stays inside the tab.
		@Override
		public void onClick(View v) {
			ImageView img = (ImageView) v.findViewById(R.id.home_ads);
			TextView label_id = (TextView) v.findViewById(R.id.item_id);
			TabCategoryGroup parent = (TabCategoryGroup) getParent();
			Intent intent = new Intent(CatagoryActivity.this, ItemActivity.class).putExtra(
					"id", label_id.getText());
			intent.putExtra("item_name", "" + img.getTag());
			intent.putExtra("source", "1");
			parent.switchActivity("type", intent, R.anim.push_left_in,
					R.anim.push_left_out);
			StatService.onEvent(getApplicationContext(), "14",
					getString(R.string.baidu_cata_ad));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_catagory);
		setUpViews();
		setUpListeners();
		// Runs after setUpViews because onPostExecute writes to flowIndicator and mViewPager. Only
		// the application context is handed to the task.
		catagoryAsyncTask = new CatagoryAsyncTask(getApplicationContext());
		catagoryAsyncTask.execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// The carousel timer is started on every resume and stopped on every pause, so each
		// visible period gets its own executor.
		super.onResume();
		StatService.onResume(this);
		onTimeStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
		onTimeStop();
	}

	/**
	 * Direction of the automatic carousel: true steps forward, false steps back. ScrollTask flips
	 * it when it reaches either end.
	 */
	Boolean next = true;
	static final int SCROLL_ACTION = 0;
	private int currentItem;
	/**
	 * Created on the main thread, so handleMessage can touch the ViewPager. It ignores the message
	 * contents and simply shows whatever currentItem holds at that moment.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			mViewPager.setCurrentItem(currentItem);
		};
	};
	private int oldPosition = 0;

	private void setUpViews() {
		dinnerImageView = (ImageView) findViewById(R.id.dinner);
		shipinImageView = (ImageView) findViewById(R.id.shipin);
		fuzhuangImageView = (ImageView) findViewById(R.id.fuzhang);
		meirongImageView = (ImageView) findViewById(R.id.meirong);
		jiajuImageView = (ImageView) findViewById(R.id.jiaju);
		jienengImageView = (ImageView) findViewById(R.id.jieneng);
		xinruiImageView = (ImageView) findViewById(R.id.xinrui);
		jiushuiImageView = (ImageView) findViewById(R.id.jiushui);

		adsList = new ArrayList<Map<String, String>>();
		itemList = new ArrayList<Map<String, String>>();
		flowIndicator = (FlowIndicator) findViewById(R.id.flow_indicator);
		title = findViewById(R.id.title);
		title.setVisibility(View.VISIBLE);
		backBtn = (Button) findViewById(R.id.title_bt_back);
		backBtn.setVisibility(View.INVISIBLE);
		titleImageView = (ImageView) findViewById(R.id.img_netease_top);
		titleImageView.setVisibility(View.GONE);
		titleTextView = (TextView) findViewById(R.id.title_txt);
		titleTextView.setText(R.string.tab_category_cata);
		titleTextView.setVisibility(View.VISIBLE);
		// Gives the first category image focus so no other view in the layout holds it on start.
		dinnerImageView.requestFocus();
		dinnerImageView.setFocusableInTouchMode(true);

		idlabelView = (TextView) findViewById(R.id.ad_label);
		idlabelView.setText(getString(R.string.cat_adv));
		backLayout = (LinearLayout) findViewById(R.id.back_lay);
		backLayout.setVisibility(View.GONE);
		flowIndicator = (FlowIndicator) findViewById(R.id.flow_indicator);
		mViewPager = (ViewPager) findViewById(R.id.vp_guanggao);
		mViewPager
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					// Keeps currentItem in step with manual swipes, so the next automatic step
					// starts from the page the user picked. It also moves the indicator highlight.
					@Override
					public void onPageSelected(int arg0) {
						flowIndicator.setSeletion(arg0);
						oldPosition = arg0;
						currentItem = arg0;

					}

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {

					}

					@Override
					public void onPageScrollStateChanged(int arg0) {

					}
				});
	}

	private void setUpListeners() {

		// Every category image uses the same listener, and the switch inside it chooses the
		// behaviour by view id.
		dinnerImageView.setOnClickListener(clicklistener);
		shipinImageView.setOnClickListener(clicklistener);
		fuzhuangImageView.setOnClickListener(clicklistener);
		jienengImageView.setOnClickListener(clicklistener);
		meirongImageView.setOnClickListener(clicklistener);
		jiajuImageView.setOnClickListener(clicklistener);
		xinruiImageView.setOnClickListener(clicklistener);
		jiushuiImageView.setOnClickListener(clicklistener);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key is handed to the enclosing tab group, which manages the stack of
			// screens inside the tab. Other keys keep the default handling.
			return ((BaseGroup) getParent()).onKeyDown(keyCode, event);

		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * 开始轮播图片切换
	 */
	public void onTimeStart() {
		// A new executor is built on every call because a shut-down executor cannot take new
		// tasks. The first tick comes after one second. The timer thread may not touch views, so
		// it only posts a ScrollTask to mHandler.
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		// 图片每5秒更换一次
		scheduledExecutorService.scheduleAtFixedRate(new Runnable() {
			@Override
			public void run() {
				mHandler.post(new ScrollTask());
			}
		}, 1, 5, TimeUnit.SECONDS);
	}

	/**
	 * 停止轮播
	 */
	public void onTimeStop() {
		// Shutting down cancels the periodic task. A ScrollTask already posted to the handler can
		// still run once.
		scheduledExecutorService.shutdown();
	}

	private ScheduledExecutorService scheduledExecutorService;

	/**
	 * 分类及广告获取task
	 * 
	 */
	class CatagoryAsyncTask extends
			AsyncTask<Void, Void, Map<String, List<Map<String, String>>>> {
		private Context mContext;

		public CatagoryAsyncTask(Context context) {
			this.mContext = context;
		}

		/**
		 * Makes a GET with the single parameter fun=get_industry_pic_android and parses the
		 * "items" and "ads" arrays into lists of string maps. A null response, a missing key or
		 * field (getJSONArray and getString throw), or invalid JSON all end in the catch block and
		 * return null.
		 */
		@Override
		protected Map<String, List<Map<String, String>>> doInBackground(
				Void... arg0) {

			HttpClientTool client = new HttpClientTool();
			try {
				String url = "http://portal.example/webservice_iphone.php";
				String reponse = client.get(url,
						new BasicNameValuePair("fun",
								"get_industry_pic_android"));
				if (reponse != null) {
					Map<String, List<Map<String, String>>> map = new HashMap<String, List<Map<String, String>>>();
					JSONObject object = new JSONObject(reponse);
					if (object != null) {
						// 解析items结果
						JSONArray itemsArray = object.getJSONArray("items");
						if (itemsArray != null) {
							List<Map<String, String>> itemsList = new ArrayList<Map<String, String>>();
							for (int i = 0; i < itemsArray.length(); i++) {
								JSONObject item = itemsArray.getJSONObject(i);
								if (item != null) {
									Map<String, String> itemMap = new HashMap<String, String>();
									itemMap.put("id", item.getString("id"));
									itemMap.put("name", item.getString("name"));
									itemsList.add(itemMap);
								}
							}
							map.put("items", itemsList);
						}
						// 解析ads项
						JSONArray adsArray = object.getJSONArray("ads");
						if (adsArray != null) {
							// This local list hides the activity's adsList field. The field is
							// replaced only later, in onPostExecute on the main thread.
							List<Map<String, String>> adsList = new ArrayList<Map<String, String>>();
							for (int i = 0; i < adsArray.length(); i++) {
								JSONObject ad = adsArray.getJSONObject(i);
								if (ad != null) {
									Map<String, String> adMap = new HashMap<String, String>();
									adMap.put("id", ad.getString("id"));
									adMap.put("name", ad.getString("name"));
									adMap.put("adver_id",
											ad.getString("adver_id"));
									adMap.put("imagename",
											ad.getString("imagename"));
									adsList.add(adMap);
								}
							}
							map.put("ads", adsList);
						}
						return map;
					}
				}

			} catch (Exception exd) {
				exd.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Map<String, List<Map<String, String>>> result) {
			super.onPostExecute(result);
			// Runs on the main thread, so swapping the shared lists here cannot race with
			// ScrollTask or the adapter. On a null result the screen keeps its empty lists, and
			// the carousel stays idle.
			if (result != null) {
				adsList = result.get("ads");
				itemList = result.get("items");
				if (adsList != null) {
					// The indicator count is set to the number of ads so there is one dot per
					// page. The adapter is created only when an ad list exists, because getCount
					// reads adsList.size().
					flowIndicator.setCount(adsList.size());
					adapter = new ViewPagerAdapter(CatagoryActivity.this);
					mViewPager.setAdapter(adapter);
				}
				if (itemList != null) {
					// Later entries overwrite earlier ones, so if two items share a name, the id
					// of the last one wins.
					for (Map<String, String> map : itemList) {
						itemHashMap.put((String) map.get("name"),
								(String) map.get("id"));
					}
				}

			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
	}

	/**
	 * 广告轮播切换任务，到两端时反向
	 * 
	 */
	private class ScrollTask implements Runnable {
		@Override
		public void run() {
			// With no ads loaded yet, or only one, there is nowhere to move, so the tick does
			// nothing.
			if(adsList!=null&&adsList.size()>1){
				// Reaching either end reverses the direction. With 3 ads the pages run 0→1→2, then
				// at 2 next becomes false, giving 2→1→0, and at 0 it becomes true again.
				if (currentItem % adsList.size() == 0) {
					next = true;
				}

				if (currentItem % adsList.size() == adsList.size() - 1) {
					next = false;
				}
				if (next) {
					currentItem = (currentItem + 1) % adsList.size();

				} else {
					// currentItem is at least 1 whenever next is false here, so the result never
					// goes negative.
					currentItem = (currentItem - 1) % adsList.size();
				}
				// run() is posted to the UI thread through mHandler, and the page change is sent
				// to mHandler as a message.
				mHandler.obtainMessage().sendToTarget();
			}
			
		}
	}

	/**
	 * Builds one inflated page per ad in adsList. Each page stores the ad's name and id for
	 * clickListener and loads its image from the portal base URL plus the ad's imagename.
	 */
	private class ViewPagerAdapter extends PagerAdapter {
		private LayoutInflater inflater;
		private Activity mcontext;
		private ImageLoader imageLoader;

		public ViewPagerAdapter(Activity context) {
			mcontext = context;
			inflater = LayoutInflater.from(context);
			imageLoader = ImageLoader.getInstance();
		}

		/**
		 * Removes the page view that instantiateItem added, since that view is itself the key
		 * object.
		 */
		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			((ViewPager) arg0).removeView((View) arg2);
		}

		@Override
		public int getCount() {
			return adsList.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the page view as its key, so a plain equality check matches
			// view to key.
			return arg0.equals(arg1);
		}

		@Override
		public Object instantiateItem(View view, int position) {

			// Every page gets the same ad click listener, and the listener finds its data inside
			// the clicked view.
			View adsView = inflater.inflate(R.layout.layout_ad_flipper, null);
			adsView.setOnClickListener(clickListener);

			ImageView img = (ImageView) adsView.findViewById(R.id.home_ads);
			TextView label_id = (TextView) adsView.findViewById(R.id.item_id);
			// The tag holds the ad name and the label text holds the id. clickListener reads both
			// back when the page is tapped.
			img.setTag(adsList.get(position).get("name"));
			label_id.setText(adsList.get(position).get("id"));
			// The placeholder drawable is shown while loading, on failure, and for an empty URI.
			imageLoader.displayImage("http://portal.example/"
					+ adsList.get(position).get("imagename"), img,
					new DisplayImageOptions.Builder()
							.showImageForEmptyUri(R.drawable.adv_default)
							.showImageOnFail(R.drawable.adv_default)
							.showImageOnLoading(R.drawable.adv_default)
							.build());

			imageLoader.displayImage("http://portal.example/"
					+ adsList.get(position).get("imagename"), img);

			((ViewPager) view).addView(adsView);
			// The returned view is the key that isViewFromObject and destroyItem receive.
			return adsView;
		}
	}
}
