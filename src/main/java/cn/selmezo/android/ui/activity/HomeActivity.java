/*
 * Shows a paged list of recommended items with an auto-rotating ad carousel as its header, inside
 * a tab-group parent that handles back presses and screen switches. onCreate starts HomeAsyncTask
 * for page 1. Its background step fetches JSON with "items" and "ads" arrays, and onPostExecute
 * fills the flipper and creates the adapter on page 1, while later pages append to it. The scroll
 * listener asks for the next page when the last row is visible, no load is running and the
 * previous load grew the list. A Timer posts to mHandler every 5 seconds to step the carousel, and
 * flings on the header step it by hand; both share curPos with the FlowIndicator.
 */
package cn.selmezo.android.ui.activity;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.ui.tabGroup.BaseGroup;
import cn.selmezo.android.ui.tabGroup.TabHomeGroup;
import cn.selmezo.android.utils.HttpClientTool;
import cn.selmezo.android.utils.MetadataUtils;
import cn.selmezo.android.utils.SoftwareInfoUtil;
import cn.selmezo.android.view.FlowIndicator;
import cn.selmezo.android.view.MyViewFlipper;

import com.baidu.mobstat.StatService;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

@Deprecated
public class HomeActivity extends ListActivity implements GestureDetector.OnGestureListener,
		View.OnTouchListener {
	// 图片地址前缀
	private static final String SERVER_ADDRESS = "http://service.example/";
	/**
	 * This one endpoint serves both page loads and visit reports; the "fun" parameter picks the
	 * operation.
	 */
	private static final String CTV_SERVICE = "http://service.example/webservice_iphone.php";

	private HomeAsyncTask homeAsyncTask;
	private LinearLayout linearLayoutProgress;
	private MyViewFlipper viewFlipper;
	private GestureDetector detector;
	private FlowIndicator flowIndicator;
	private ListView listView;
	LayoutInflater inflater;
	private View view;
	private TextView mFooterTextView = null;
	private ProgressBar mFooterProgressBar = null;
	private View bottom;
	private ImageLoader imageLoader;
	private List<Map<String, String>> adsList;
	private List<Map<String, String>> itemList;
	private HomeAdapter adapter;
	/**
	 * Page number last requested: raised before each scroll-triggered load and lowered again if
	 * that load fails, never below 1.
	 */
	private int page = 1;
	/**
	 * True from onPreExecute until onPostExecute of a page load; while it is set, onScroll starts
	 * no further load.
	 */
	boolean isLoading = false;
	/**
	 * Set when a load throws; the next touch-driven scroll clears it in onScrollStateChanged.
	 */
	boolean loadFailed = false;
	/**
	 * total is the adapter count after the latest successful load, lastTotal the count when the
	 * latest request was made. Example: page 1 gives 10 rows, so total=10 and lastTotal=0, page 2
	 * is requested and lastTotal becomes 10; if page 2 adds nothing, 10<10 is false and page 3 is
	 * never asked for.
	 */
	private int lastTotal;
	private int total;

	protected AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
		@SuppressWarnings("unused")
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Image loading is paused while the list flings and resumed once it settles.
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
				imageLoader.pause();
			} else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				imageLoader.resume();
			}

			// After a failed page, the user's next scroll (not a layout) lets it be asked for again.
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL && loadFailed) {
				loadFailed = false;
				// -1 is below any total, so the next onScroll at the bottom passes the
				// lastTotal<total check and retries the page number already rolled back in
				// onPostExecute.
				lastTotal = -1;
			}
		}

		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			if (isLoading == false) {
				// The counts include the header and footer rows; the totalItemCount check skips
				// calls made while the list is still empty.
				if (((firstVisibleItem + visibleItemCount) == totalItemCount)
						&& totalItemCount != 0) {
					if (lastTotal < total) {
					// page is raised before the task is built, so the task fetches the next page;
					// lastTotal then blocks another request until this one grows the list.
					homeAsyncTask = new HomeAsyncTask(getApplicationContext(),
							String.valueOf(++page));
					homeAsyncTask.execute();
					lastTotal = total;
					}
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_cate_tag);
		imageLoader = ImageLoader.getInstance();
		this.initViews();
		this.setUpViews();
		this.setUpListeners();

		// The first page is requested here because, with an empty list, onScroll never passes its
		// totalItemCount check.
		homeAsyncTask = new HomeAsyncTask(getApplicationContext(),
				String.valueOf(page));
		homeAsyncTask.execute();
		// A Timer exists from the start so onResume, which cancels before rescheduling, always has
		// one to cancel.
		mTimer = new Timer();
	}

	private void initViews() {
		inflater = getLayoutInflater();
	}
     
	@Override
	protected void onResume() {
		// A cancelled Timer can't take new tasks, so a fresh one is made; it fires at once and
		// then every 5000 ms.
		mTimer.cancel();
		mTimer = new Timer();
		mTimer.scheduleAtFixedRate(new MTimerTask(), 0, 5000);
		StatService.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stopping the timer halts the carousel while the screen is hidden; onResume starts a new
		// one.
		mTimer.cancel();
		StatService.onPause(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The key is consumed even when the parent is not a BaseGroup, and then nothing
			// happens.
			back();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/** 按下返回键 */
	private void back() {
		Activity object = getParent();
		if (object instanceof BaseGroup) {
			BaseGroup parent = (BaseGroup) object;
			parent.back();
		}
	}

	private void setUpViews() {
		itemList = new ArrayList<Map<String, String>>();
		adsList = new ArrayList<Map<String, String>>();
		// ListActivity supplies this list, so the layout must contain a ListView with the platform
		// list id.
		listView = getListView();
		listView.setVisibility(View.VISIBLE);
		listView.setOnScrollListener(onScrollListener);
		linearLayoutProgress = (LinearLayout) findViewById(R.id.home_load_anm);
		detector = new GestureDetector(this, this);
		inflater = LayoutInflater.from(this);
		// view is the header holding the flipper and indicator; it is attached to the list only
		// after page 1 returns ads.
		view = inflater.inflate(R.layout.layout_header_view, null);
		viewFlipper = (MyViewFlipper) view.findViewById(R.id.flipper);
		flowIndicator = (FlowIndicator) view.findViewById(R.id.flow_indicator);
		// 初始化表尾显示的更多
		bottom = LayoutInflater.from(this).inflate(R.layout.pulldown_footer,
				null);
		// The footer shows a loading text and spinner; it is visible only between onPreExecute and
		// onPostExecute of a load.
		listView.addFooterView(bottom);
		mFooterProgressBar = (ProgressBar) bottom
				.findViewById(R.id.pulldown_footer_loading);
		mFooterTextView = (TextView) bottom
				.findViewById(R.id.pulldown_footer_text);
		mFooterTextView.setText(R.string.app_list_footer_loading);
		mFooterProgressBar.setVisibility(View.VISIBLE);
		bottom.setVisibility(View.GONE);
	}

	// 表尾加载完成，初始化表尾的状态
	private void finishFootView() {
		bottom.setVisibility(View.GONE);
	}

	private void setUpListeners() {
		// Touches on the flipper go to the GestureDetector; making it long-clickable lets it claim
		// the touch stream so the detector sees the whole gesture.
		viewFlipper.setOnTouchListener(this);
		viewFlipper.setLongClickable(true);
	}

	/** 列表点击事件 */
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// Header and footer rows report id -1 through the list's wrapping adapter, so only item
		// rows open ItemActivity.
		if (id >= 0) {
			TextView itemId = (TextView) v.findViewById(R.id.item_id);
			TextView itemName = (TextView) v.findViewById(R.id.name);
			// The id and name come from the row's text views, not from itemList; the parent is
			// cast unchecked, so this screen must be hosted by a TabHomeGroup.
			TabHomeGroup parent = (TabHomeGroup) getParent();
			Intent intent = new Intent(HomeActivity.this, ItemActivity.class);
			intent.putExtra("item_name",
					itemName.getText() == null ? "" : itemName.getText()
							.toString());
			intent.putExtra("id",
					itemId.getText() == null ? "" : itemId.getText().toString());
			intent.putExtra("source", "1");
			parent.switchActivity("home", intent, R.anim.push_left_in,
					R.anim.push_left_out);
		}
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Clears the flipper's scroll flag at the start of each gesture; onFling sets it again.
		viewFlipper.setScrollFlag(false);
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		boolean flag = false;

		int[] location = new int[2];
		view.getLocationOnScreen(location);
		int x = location[0];
		int y = location[1];
		System.out.println("======------==========" + x + " " + y + " "
				+ view.getHeight() + " " + view.getWidth());

		// 若手指在viewFlipper上快速滑动，则取消定时器的执行
		mTimer.cancel();

		viewFlipper.setScrollFlag(true);

		// A leftward swipe needs more than 10 px and a rightward one more than 120 px; smaller
		// flings return false and only restart the timer.
		if ((e1.getX() - e2.getX()) > 10) {// 如果手指向左滑动
			viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this,
					R.anim.push_left_in));
			viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,
					R.anim.push_left_out));
			// 同步flowIndicator的选中位置
			if (adsList.size() > 0) {
				curPos++;
				// curPos only grows here, so the modulo maps it back to an ad index: with 3 ads,
				// curPos 5 selects indicator 2.
				flowIndicator.setSeletion(curPos % adsList.size());
			}

			viewFlipper.showNext();
			flag = true;
		} else if ((e1.getX() - e2.getX()) < -120) {// 如果手指向右滑动
			viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this,
					R.anim.push_right_in));
			viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,
					R.anim.push_right_out));
			// 同步flowIndicator的选中位置
			if (adsList.size() > 0) {
				// Adding the size before the modulo keeps the index non-negative: with 3 ads,
				// curPos 0 becomes 2.
				curPos = (curPos - 1 + adsList.size()) % adsList.size();
				flowIndicator.setSeletion(curPos % adsList.size());
			}
			viewFlipper.showPrevious();
			flag = true;
		}
		// 重新启动定时器
		mTimer = new Timer();
		// The new timer waits a full 5000 ms before its first step, so an automatic advance
		// doesn't follow right after a swipe.
		mTimer.scheduleAtFixedRate(new MTimerTask(), 5000, 5000);
		return flag;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean dispatchTouchEvent(final MotionEvent ev) {
		final int x = (int) ev.getX();
		final int y = (int) ev.getY();
		// Every touch still goes through normal dispatch; the detector also sees it only when it
		// lands on list position 0, which is the header once it has been added.
		int pos_list = listView.pointToPosition(x, y);
		if (pos_list == 0) {
			detector.onTouchEvent(ev);
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return detector.onTouchEvent(event);
	}

	// ************************************************************
	// 图片轮播功能
	private Timer mTimer;// 计时器

	private class MTimerTask extends TimerTask {
		@Override
		public void run() {
			// View changes must run on the main thread, so the timer thread only posts message 0,
			// which is SCROLL_ACTION, to mHandler.
			mHandler.sendEmptyMessage(0);
		}
	}

	/**
	 * Keeps the list object it is given, so addmoreData grows page 1's itemList in place.
	 */
	class HomeAdapter extends BaseAdapter {
		private Context context;
		private List<Map<String, String>> list;
		private LayoutInflater inflater;

		public HomeAdapter(Context context, List<Map<String, String>> list) {
			this.context = context;
			this.list = list;
			inflater = LayoutInflater.from(context);
		}

		public void addmoreData(List<Map<String, String>> mlist) {
			// A null on either side is ignored; callers still have to call notifyDataSetChanged.
			if (list != null && mlist != null) {
				list.addAll(mlist);
			}
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		@SuppressWarnings("deprecation")
		public View getView(int position, View convertView, ViewGroup parent) {
			HomeViewHolder holder;
			// Recycled rows reuse the HomeViewHolder kept in the tag, avoiding findViewById on
			// every bind.
			if (convertView != null) {
				holder = (HomeViewHolder) convertView.getTag();
			} else {
				convertView = inflater.inflate(R.layout.layout_list_item, null);
				holder = new HomeViewHolder();
				holder.id = (TextView) convertView.findViewById(R.id.item_id);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.detail = (TextView) convertView
						.findViewById(R.id.detail);
				holder.img = (ImageView) convertView.findViewById(R.id.img);
				convertView.setTag(holder);
			}
			imageLoader.displayImage(SERVER_ADDRESS
					+ list.get(position).get("imagename"), holder.img);
			holder.id.setText(list.get(position).get("id"));
			holder.name.setText(list.get(position).get("name"));
			String invest = list.get(position).get("intro");
			if (invest != null && !"".equals(invest)) {
				SpannableStringBuilder style = new SpannableStringBuilder(
						invest);
				// Text from index 5 to the end is coloured: "Total 300k" colours " 300k", and a
				// string of 5 or fewer characters gets an empty span.
				style.setSpan(
						new ForegroundColorSpan(getResources().getColor(
								R.color.jiner)), Math.min(5, invest.length()), invest.length(),
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				holder.detail.setText(style);
			} else {
				holder.detail.setText("");
			}
			return convertView;
		}
	}

	/** Home异步加载任务 */
	class HomeAsyncTask extends
			AsyncTask<Void, Void, Map<String, List<Map<String, String>>>> {
		private Context mContext;
		private String mpage = "1";
		private boolean failed;

		public HomeAsyncTask(Context context, String page) {
			this.mpage = page;
			this.mContext = context;
		}

		@Override
		protected Map<String, List<Map<String, String>>> doInBackground(
				Void... params) {
			HttpClientTool client = new HttpClientTool();
			try {
				String reponse = client.get(CTV_SERVICE, new BasicNameValuePair("fun", "get_tuijian_item"),
						new BasicNameValuePair("page", mpage));
				// A null body or the text "null" skips parsing and returns null with failed left
				// false.
				if (reponse != null && !"null".equalsIgnoreCase(reponse)) {
					Map<String, List<Map<String, String>>> map = new HashMap<String, List<Map<String, String>>>();
					JSONObject responseObject = new JSONObject(reponse);
					if (responseObject != null) {
						// getJSONArray throws when "items" is missing or not an array, which lands
						// in the catch and marks the load failed.
						JSONArray itemsJsonArray = responseObject
								.getJSONArray("items");
						if (itemsJsonArray != null) {
							List<Map<String, String>> list = new ArrayList<Map<String, String>>();
							for (int i = 0; i < itemsJsonArray.length(); i++) {
								JSONObject obj = itemsJsonArray
										.getJSONObject(i);
								if (obj != null) {
									Map<String, String> map2 = new HashMap<String, String>();
									// getString throws on any missing field, so one incomplete
									// item fails the whole page.
									map2.put("id", obj.getString("id"));
									map2.put("name", obj.getString("name"));
									map2.put("intro", obj.getString("intro"));
									map2.put("imagename",
											obj.getString("imagename"));
									map2.put("adver_id",
											obj.getString("adver_id"));
									map2.put("invest_id",
											obj.getString("invest_id"));
									list.add(map2);
								}
							}
							map.put("items", list);
						}

						// Ads are parsed on every page, though onPostExecute builds the carousel
						// only on page 1.
						JSONArray jsonArray = responseObject
								.getJSONArray("ads");
						if (jsonArray != null) {
							List<Map<String, String>> plist = new ArrayList<Map<String, String>>();
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObject = jsonArray
										.getJSONObject(i);
								if (jsonObject != null) {
									Map<String, String> map2 = new HashMap<String, String>();
									map2.put("id", jsonObject.getString("id"));
									map2.put("name",
											jsonObject.getString("name"));
									map2.put("imagename",
											jsonObject.getString("imagename"));
									map2.put("adver_id",
											jsonObject.getString("adver_id"));
									map2.put("intro",
											jsonObject.getString("intro"));
									plist.add(map2);
								}
							}
							map.put("ads", plist);
						} else {
							return map;
						}
						return map;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				failed = true;
			}
			// This is reached at the end of the list ("null") or on an exception. onPostExecute then
			// leaves the lists and adapter untouched and hides the footer; after a failure it also
			// rolls the page back, so the user's next scroll asks for it again.
			return null;
		}

		@Override
		protected void onPostExecute(
				Map<String, List<Map<String, String>>> result) {
			super.onPostExecute(result);
			// Cleared first, so any outcome, success, end of list or failure, lets the scroll
			// listener start another load.
			isLoading = false;
			if (result != null) {
				// Both fields are replaced with this page's lists, on later pages too; the
				// carousel code and onFling take adsList.size() as the number of ads.
				adsList = result.get("ads");
				itemList = result.get("items");
				if (page == 1){
					// Removes views from any earlier first-page load before one view per ad is
					// added.
					viewFlipper.removeAllViews();
					if(adsList != null){
				DisplayMetrics dm = new DisplayMetrics();
				dm = getResources().getDisplayMetrics();
				for (int i = 0; i < adsList.size(); i++) {
					View view = inflater.inflate(
							R.layout.layout_ad_flipper, null);
					// Each ad view carries its name as the image's tag and its id in a text view,
					// which clickListener reads back.
					view.setOnClickListener(clickListener);
					ImageView home_ads = (ImageView) view
							.findViewById(R.id.home_ads);
					TextView item_id = (TextView) view
							.findViewById(R.id.item_id);
					home_ads.setTag(adsList.get(i).get("name"));
					item_id.setText(adsList.get(i).get("id"));
					if(adsList.get(i).get("imagename") != null && !"".equals(adsList.get(i).get("imagename"))){
					imageLoader.displayImage(SERVER_ADDRESS+adsList.get(i).get("imagename"), home_ads);
					}
					viewFlipper.addView(view);
				}
				flowIndicator.setCount(adsList.size());
				viewFlipper.setInAnimation(AnimationUtils.loadAnimation(HomeActivity.this,
						R.anim.push_left_in));
				viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(HomeActivity.this,
						R.anim.push_left_out));
				// This is the header field, not the loop's ad view, and it is added before the
				// adapter is set.
				listView.addHeaderView(view);
					}
				adapter = new HomeAdapter(HomeActivity.this, itemList);
				listView.setAdapter(adapter);
				}else{
					// Later pages append into the adapter's list created on page 1.
					adapter.addmoreData(itemList);
				}
				if(adapter!=null){
				// total feeds the lastTotal<total check in the scroll listener.
				total = adapter.getCount();
				adapter.notifyDataSetChanged();
				}
				linearLayoutProgress.setVisibility(View.GONE);
			} else if (failed) {
				// The failed page number is rolled back so the retry requests it again; page 1 is
				// never lowered.
				if (page > 1) {
					page--;
				}
				loadFailed = true;
				linearLayoutProgress.setVisibility(View.GONE);
			}
			finishFootView();
			// A visit report follows every load attempt, whether it succeeded, failed or reached
			// the end.
			StaticsAsyncTask staticsAsyncTask = new StaticsAsyncTask();
			staticsAsyncTask.execute();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			bottom.setVisibility(View.VISIBLE);
			isLoading = true;
		}
	}
    
	View.OnClickListener clickListener = new View.OnClickListener(){  
		@Override  
		public void onClick(View v) {  
			ImageView home_ads = (ImageView) v.findViewById(R.id.home_ads);
			TextView item_id = (TextView) v.findViewById(R.id.item_id);
			TabHomeGroup parent = (TabHomeGroup) getParent();
			Intent intent = new Intent(HomeActivity.this, ItemActivity.class);
			intent.putExtra("id", item_id.getText());
			intent.putExtra("item_name", ""+home_ads.getTag());
			intent.putExtra("source", "1");
			parent.switchActivity("home", intent, R.anim.push_left_in,
					R.anim.push_left_out);
			// Records an ad-click event with the statistics service after the switch.
			StatService.onEvent(getApplicationContext(), "13", getString(R.string.baidu_home_ad));
		}  
	}; 

	int curPos = 0;
	Boolean next = true;

	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SCROLL_ACTION:
				if (adsList.size() > 0) {
					// next flips at each end, so the carousel runs back and forth: with 3 ads
					// curPos goes 0→1→2, then 2→1→0, then forward again.
					if (curPos % adsList.size() == 0) {
						next = true;
					}
					if (curPos % adsList.size() == adsList.size() - 1) {
						next = false;
					}
					if (next) {
						viewFlipper.setInAnimation(AnimationUtils.loadAnimation(
								HomeActivity.this, R.anim.push_left_in));
						viewFlipper.setOutAnimation(AnimationUtils
								.loadAnimation(HomeActivity.this,
										R.anim.push_left_out));
						curPos++;
						flowIndicator.setSeletion(curPos % adsList.size());
						viewFlipper.showNext();
					} else {
						viewFlipper.setInAnimation(AnimationUtils.loadAnimation(
								HomeActivity.this, R.anim.push_right_in));
						viewFlipper.setOutAnimation(AnimationUtils
								.loadAnimation(HomeActivity.this,
										R.anim.push_right_out));
						curPos--;
						flowIndicator.setSeletion(curPos % adsList.size());
						viewFlipper.showPrevious();
					}
				}
				break;
			}
		}
	};

	static final int SCROLL_ACTION = 0;

	@SuppressWarnings("unused")
	static class HomeViewHolder {
		TextView id;
		TextView name;
		TextView detail;
		ImageView img;
	}
	
	class StaticsAsyncTask extends AsyncTask<Void, Void, Void>{
		
		public StaticsAsyncTask(){
		}

		@Override
		protected Void doInBackground(Void... params) {
			HttpClientTool client = new HttpClientTool();
			try {
				String imei = SoftwareInfoUtil.getImei(HomeActivity.this);
				// The request is skipped when getImei gives null, an empty string or the excluded
				// constant.
				if(imei != null && !"".equals(imei) && !"000000000000000".equals(imei)){
				// The response is ignored, and any exception is only printed.
				client.get(CTV_SERVICE, 
						new BasicNameValuePair("fun", "get_visit_index"),
						new BasicNameValuePair("sid", MetadataUtils.getMetaValue(HomeActivity.this, "sid")),
						new BasicNameValuePair("imei", imei));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
	}
}
