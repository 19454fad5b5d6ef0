/*
 * Runs a project search in a background task with the item, city and industry taken from the
 * launching intent, puts promoted entries from a second request ahead of the results, and shows
 * them in a list. SearchAsyncTask turns both JSON responses into string maps that
 * searchItemAdapter binds to rows. Hidden text views in each row carry id, invest_id and adver_id
 * so that onListItemClick can read them back from the tapped view: "outreach" rows start a
 * download through ApkDownloader, and other rows open ItemActivity. The back key and the back
 * button both go through back().
 */
package cn.selmezo.android.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.selmezo.android.Const;
import cn.selmezo.android.R;
import cn.selmezo.android.net.ConnectivityManage;
import cn.selmezo.android.ui.tabGroup.BaseGroup;
import cn.selmezo.android.ui.tabGroup.TabSearchGroup;
import cn.selmezo.android.utils.ApkDownloader;
import cn.selmezo.android.utils.HttpClientTool;
import cn.selmezo.android.utils.StringUtils;

import com.baidu.mobstat.StatService;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * 项目搜索列表
 * 
 */
public class SearchResultActivity extends ListActivity {

	static final int SCROLL_ACTION = 0;

	private Button back;
	private TextView titleTextView, item_not_exit;
	private ImageView titleImageView;
	private View titleView;
	private ListView listView;
	private RelativeLayout titleRl;
	private searchItemAdapter adapter;
	private ImageLoader imageLoader;
	private String item;
	private String cityId, industryId;
	private LinearLayout linearLayoutProgress;
	private SearchAsyncTask searchAsyncTask;
	private String industry;
	private ApkDownloader aDownloader;

	/**
	 * 双击处理
	 */
	private boolean doubleClicked = false;
	/**
	 * Double-tap detection on the title bar: the first tap sets doubleClicked and posts a reset
	 * 1000 ms later, so a second tap before the reset counts as a double tap.
	 */
	View.OnClickListener clicklistener = new View.OnClickListener() {

		@SuppressLint("NewApi")
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.title_rel_lay:
				if (!doubleClicked) {
					doubleClicked = true;
					final Handler handler = new Handler();

					Runnable r = new Runnable() {
						@Override
						public void run() {
							doubleClicked = false;
						}
					};

					handler.postDelayed(r, 1000);
				} else {
					if (listView.getVisibility() == View.VISIBLE) {
						if (listView.getFirstVisiblePosition() > 0) {
							// getScrollY gives a zero or negative distance, so smoothScrollBy
							// moves upward, and setSelection(0) then snaps to the first row
							// wherever the animation stops.
							int y = getScrollY();
							listView.smoothScrollBy(y, 500);
							listView.setSelection(0);
						}
					}
					doubleClicked = false;
				}
				break;
			case R.id.title_bt_back:
				back();
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_list);
		aDownloader = new ApkDownloader(this);
		imageLoader = ImageLoader.getInstance();
		Intent intent = getIntent();
		// Extras missing from the intent stay null and are still sent as POST parameters by the
		// task.
		if (intent != null) {
			item = intent.getStringExtra("item");
			cityId = intent.getStringExtra("cityId");
			industryId = intent.getStringExtra("industryId");
			industry = intent.getStringExtra("industry");
		}
		setUpViews();
		boolean isConnected = ConnectivityManage.checkNetworkInfo(this
				.getApplicationContext());
		// Offline: the network message goes into the empty-result view and the spinner is hidden;
		// no task is started, so searchAsyncTask stays null.
		if (!isConnected) {
			item_not_exit.setText(getString(R.string.net_info));
			item_not_exit.setVisibility(View.VISIBLE);
			linearLayoutProgress.setVisibility(View.GONE);
		} else {
			// The task is an inner class and reaches item, cityId, industryId and the views
			// through the enclosing activity.
			searchAsyncTask = new SearchAsyncTask(this.getApplicationContext());
			searchAsyncTask.execute();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
		 aDownloader.unregisterReceiver();
	}

	private void setUpViews() {
		listView = getListView();
		listView.setVisibility(View.VISIBLE);
		listView.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Image loading pauses while the finger drags or the list flings and resumes once
				// the list is idle, so rows that only pass by are not loaded.
				if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
						|| scrollState == OnScrollListener.SCROLL_STATE_FLING) {
					imageLoader.pause();
				} else {
					imageLoader.resume();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});
		linearLayoutProgress = (LinearLayout) findViewById(R.id.home_load_anm);
		titleRl = (RelativeLayout) findViewById(R.id.title_rel_lay);
		titleRl.setOnClickListener(clicklistener);
		titleView = findViewById(R.id.title);
		titleView.setVisibility(View.VISIBLE);
		back = (Button) findViewById(R.id.title_bt_back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(clicklistener);
		titleImageView = (ImageView) findViewById(R.id.img_netease_top);
		titleImageView.setVisibility(View.GONE);
		titleTextView = (TextView) findViewById(R.id.title_txt);
		titleTextView.setText(getString(R.string.search_result_title));
		titleTextView.setVisibility(View.VISIBLE);
		item_not_exit = (TextView) findViewById(R.id.item_not_exit);
	}

	/**
	 * Estimates how far the list is scrolled, assuming every row is as tall as the first visible
	 * child. With no child it returns 0, and at position 0 it returns that child's top. Otherwise
	 * it subtracts (position - 1) row heights and a fixed 17: top -20, position 3 and height 100
	 * give -20 - 200 - 17 = -237.
	 */
	public int getScrollY() {
		View c = listView.getChildAt(0);
		if (c == null) {
			return 0;
		}
		int firstVisiblePosition = listView.getFirstVisiblePosition();
		int y = c.getTop();
		if (firstVisiblePosition != 0) {
			y = y - (firstVisiblePosition - 1) * c.getHeight() - 17;
		}
		return y;
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// The adapter uses the position as the id, so every adapter row passes this check.
		if (id >= 0) {
			// Values are read back from the row's hidden text views, which getView filled, rather
			// than from the adapter's list.
			TextView tv = (TextView) v.findViewById(R.id.item_id);
			TextView tv_name = (TextView) v.findViewById(R.id.name);
			TextView invest_id = (TextView) v.findViewById(R.id.invest_id);
			TextView adver_idTv = (TextView) v.findViewById(R.id.adver_id);
			String adver_id = adver_idTv.getText().toString();
			// "outreach" marks promoted entries built in doInBackground, whose adver_id holds
			// their download URL.
			if ("outreach".equals(invest_id.getText().toString())) {
				// Empty values and the literal "null", which org.json returns as the string for a
				// JSON null, start no download.
				if(adver_id!=null&&!"".equals(adver_id)&&!"null".equals(adver_id)){
					// 如果是推广，直接下载
					long downloadID = aDownloader.download(adver_id);
					// The completion receiver is registered only when download returns a positive
					// id.
					if(downloadID>0){
						aDownloader.registeDownloadReceiver(downloadID);
					}
				}
			} else {
				TabSearchGroup parentActivity = (TabSearchGroup) getParent();
				Intent intent = new Intent(this, ItemActivity.class);
				// A null text becomes an empty string, so ItemActivity always receives these
				// string extras.
				intent.putExtra("id", tv.getText() == null ? "" : tv.getText()
						.toString());
				intent.putExtra("flag", "0");
				intent.putExtra("item_name", tv_name.getText() == null ? ""
						: tv_name.getText().toString());
				intent.putExtra("source", "1");
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		switch (keyCode) {
		// Consuming the back key by returning true stops the default finish, so back() alone
		// decides what happens.
		case KeyEvent.KEYCODE_BACK:
			back();
			result = true;
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}

	/**
	 * When hosted in a BaseGroup tab container, the group handles going back; otherwise the
	 * activity finishes itself.
	 */
	private void back() {
		final Activity parentActivity = this.getParent();
		if (parentActivity != null
				&& (parentActivity instanceof BaseGroup)) {
			((BaseGroup) parentActivity).back();
		} else {
			this.finish();
		}
	}

	class SearchAsyncTask extends
			AsyncTask<Void, Void, Map<String, List<Map<String, String>>>> {

		private Context mContext;

		public SearchAsyncTask(Context context) {
			super();
			mContext = context;
		}

		@Override
		protected Map<String, List<Map<String, String>>> doInBackground(
				Void... params) {
			// Returns null when the search response is empty or when any step of the main search
			// throws. onPostExecute treats null as "nothing found".
			Map<String, List<Map<String, String>>> resultMap = null;
			HttpClientTool client = new HttpClientTool();
			try {
				String FETCH_URL = "http://api.example/webservice_iphone.php?fun=search_item";
				String response = client.post(FETCH_URL,
						new BasicNameValuePair("itemname", item),
						new BasicNameValuePair("areaname",cityId),
						new BasicNameValuePair("industryname",industryId));

				// An empty body or a body equal to "null" in any case means no results.
				if (response == null || "".equals(response)
						|| "null".equalsIgnoreCase(response)) {
					return null;
				}

				resultMap = new HashMap<String, List<Map<String, String>>>();
				// The body must be a JSON array of objects, each with all seven keys. A missing
				// key throws JSONException and the whole result becomes null.
				JSONArray itemsA = new JSONArray(response);
				List<Map<String, String>> resItemsList = new ArrayList<Map<String, String>>();
				for (int i = 0; i < itemsA.length(); i++) {
					JSONObject item = itemsA.getJSONObject(i);
					if (item != null) {
						Map<String, String> itemMap = new HashMap<String, String>();
						itemMap.put("id", item.getString("id"));
						itemMap.put("name", item.getString("name"));
						itemMap.put("intro", item.getString("intro"));
						itemMap.put("imagename", item.getString("imagename"));
						itemMap.put("adver_id", item.getString("adver_id"));
						itemMap.put("invest_id", item.getString("invest_id"));
						itemMap.put("invest", item.getString("invest"));
						resItemsList.add(itemMap);
					}
				}

				// The promotion request has its own try, so a failure here keeps the search
				// results, along with any promotions inserted before the failure.
				try {
					// 获取项目对应推广
					response = client
							.get("http://ads.example/subDianping/api/v1/banner/get/advert?projectId="
									+ Const.OUTREACH_MAP.get(industry));
					if (response != null && !"".equals(response)
							&& !"null".equalsIgnoreCase(response)) {
						JSONArray array = new JSONArray(response);
						for(int i = 0;i<array.length();i++){
							JSONObject item = array.getJSONObject(i);
							if(item!=null){
								Map<String, String> itemMap = new HashMap<String, String>();
								itemMap.put("id", item.getString("id"));
								// Promotion fields are mapped onto the search keys (label to name,
								// content to intro and invest, imageUrl to imagename, downloadUrl
								// to adver_id), so the adapter handles both kinds alike.
								itemMap.put("name", item.getString("label"));
								itemMap.put("intro", item.getString("content"));
								itemMap.put("imagename", item.getString("imageUrl"));
								itemMap.put("adver_id",item.getString("downloadUrl"));
								itemMap.put("invest_id", "outreach");
								itemMap.put("invest", item.getString("content"));
								// Inserting at index i keeps promotions in their own order ahead
								// of the search results: two promotions and results [A, B] give
								// [P0, P1, A, B].
								resItemsList.add(i,itemMap);
							}
						}
						
					}
				} catch (Exception e) {
				}
				
				resultMap.put("items", resItemsList);
			} catch (Exception e) {
				resultMap = null;
				e.printStackTrace();
			}
			return resultMap;
		}

		@Override
		protected void onPostExecute(Map<String, List<Map<String, String>>> result) {
			super.onPostExecute(result);
			// Only a non-empty list gets an adapter; otherwise the empty view shows its layout
			// text and the list is hidden.
			if (result != null && result.get("items") != null
					&& result.get("items").size() > 0) {
				List<Map<String, String>> itemList = result.get("items");
				adapter = new searchItemAdapter(SearchResultActivity.this,itemList);
				listView.setAdapter(adapter);
				listView.setVisibility(View.VISIBLE);
			}else{
				item_not_exit.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}
			
			// The spinner is hidden whichever branch ran.
			linearLayoutProgress.setVisibility(View.GONE);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
	}

	class searchItemAdapter extends BaseAdapter {

		private Context context;
		private LayoutInflater inflater;
		private List<Map<String, String>> list;

		/**
		 * Appends into the same list object passed from onPostExecute; nothing here tells the
		 * ListView that the data changed.
		 */
		public void addmoreData(List<Map<String, String>> mlist) {
			if (list != null && mlist != null) {
				list.addAll(mlist);
			}

		}

		public searchItemAdapter(Context context,
				List<Map<String, String>> list) {
			this.context = context;
			this.list = list;
			inflater = LayoutInflater.from(context);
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
			// The position serves as the row id, which the id >= 0 check in onListItemClick relies
			// on.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HomeViewHolder holder;
			// A recycled row reuses the holder stored in its tag; a new row is inflated once and
			// its views are looked up and cached.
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
				holder.invest_id = (TextView) convertView
						.findViewById(R.id.invest_id);
				holder.adver_id = (TextView) convertView
						.findViewById(R.id.adver_id);
				convertView.setTag(holder);
			}

			String imagename = list.get(position).get("imagename");
			if (!imagename.startsWith("http://")) {
				imagename = "http://api.example/" + imagename;
			}
			imageLoader.displayImage(imagename, holder.img);
			holder.id.setText(list.get(position).get("id"));
			holder.name.setText(list.get(position).get("name"));
			String invest_id = list.get(position).get("invest_id");
			String adver_id = list.get(position).get("adver_id");
			holder.adver_id.setText(adver_id);
			holder.invest_id.setText(invest_id);
			String invest = list.get(position).get("invest");
			if (invest != null && !"".equals(invest)) {
				SpannableStringBuilder style = new SpannableStringBuilder(invest); 
				// Promoted rows get no colour. For other rows longer than five characters,
				// everything from index 5 to the end is coloured with R.color.jiner: a 9-character
				// string keeps indexes 0-4 plain and colours 5-8.
				if (!StringUtils.isBlank(invest_id) && "outreach".equals(invest_id)) {
				}else if (invest.length() > 5){
					style.setSpan(new ForegroundColorSpan(getResources().getColor(
							R.color.jiner)), 5, invest.length(),
							Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				}
				holder.detail.setText(style);
			} else {
				// Clearing the text stops a recycled row from showing the previous entry's amount.
				holder.detail.setText("");
			}
			return convertView;

		}
	}

	/**
	 * Caches the row's views so getView does not repeat findViewById on recycled rows.
	 */
	static class HomeViewHolder {
		TextView id;
		TextView name;
		TextView detail;
		ImageView img;
		TextView invest_id;
		TextView adver_id;
	}
}
