/*
 * Shows one category's items as a paged list fetched from a web service, and either opens an
 * item's detail screen or starts an APK download when a row is tapped. onCreate reads the category
 * id and title from the launching intent, builds the views and starts a background task for page
 * 1. Each task parses the JSON response into maps of strings; onPostExecute creates the adapter on
 * page 1 or appends to it afterwards, updates total and adjusts the footer. The scroll listener
 * and the task share isLoading, page, total and lastTotal to decide when the next page may be
 * requested.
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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.ui.tabGroup.BaseGroup;
import cn.selmezo.android.utils.ApkDownloader;
import cn.selmezo.android.utils.HttpClientTool;
import cn.selmezo.android.utils.MetadataUtils;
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

public class CataItemActivity extends ListActivity {

	private TextView mFooterTextView = null;;// 底部widget
	private ProgressBar mFooterProgressBar = null;
	private Button back;
	private CatagoryItemAdapter adapter;
	private List<Map<String, String>> itemList;
	/**
	 * Item count when the last next-page request started; another page is requested only while
	 * this is below total.
	 */
	private int lastTotal;
	/**
	 * Row count held by the adapter after the most recent successful load.
	 */
	private int total;
	/**
	 * Page number of the latest request, incremented before each next-page task, so it equals 1
	 * only during the first load.
	 */
	private int page = 1;
	private String id;
	private String itemName;
	/**
	 * Set in onPreExecute and cleared in onPostExecute so scrolling cannot start a second task
	 * while one is running.
	 */
	boolean isLoading = false;
	private TextView notFoundTv;
	private LinearLayout linearLayoutProgress;
	private CatagoryItemAsyncTask homeAsyncTask;
	/**
	 * True for one second after a first tap on the title bar; a second tap inside that window
	 * counts as a double tap.
	 */
	private boolean doubleClicked = false;
	private ListView listView;
	private ImageView titleImageView;
	private TextView titleTextView;
	private RelativeLayout titleRl;
	private View bottom;
	static final int SCROLL_ACTION = 0x00;
	private ImageLoader imageLoader;
	private ApkDownloader aDownloader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_list);
		aDownloader = new ApkDownloader(this);
		imageLoader = ImageLoader.getInstance();
		Intent intent = getIntent();
		if (intent != null) {
			this.id = intent.getStringExtra("id");
			this.itemName = intent.getStringExtra("item_name");
		}
		setUpViews();
		// The first page is requested at once; later pages come only from the scroll listener.
		homeAsyncTask = new CatagoryItemAsyncTask(
				getApplicationContext(), String.valueOf(page));
		homeAsyncTask.execute();
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	};

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	private void setUpViews() {
		itemList = new ArrayList<Map<String, String>>();
		listView = this.getListView();
		listView.setVisibility(View.VISIBLE);
		listView.setOnScrollListener(onScrollListener);
		titleRl = (RelativeLayout) this.findViewById(R.id.title_rel_lay);
		titleRl.setOnClickListener(clicklistener);
		linearLayoutProgress = (LinearLayout) this.findViewById(R.id.home_load_anm);
		bottom = LayoutInflater.from(this).inflate(R.layout.pulldown_footer,
				null);
		// Added here, before any adapter is set, because the adapter is only attached when page 1
		// arrives.
		listView.addFooterView(bottom);
		mFooterProgressBar = (ProgressBar) this
				.findViewById(R.id.pulldown_footer_loading);
		mFooterTextView = (TextView) bottom.findViewById(R.id.pulldown_footer_text);
		mFooterTextView.setText(R.string.app_list_footer_loading);
		mFooterProgressBar.setVisibility(View.VISIBLE);
		// Hidden until a task starts; onPreExecute shows it and finishFootView either hides it
		// again or switches it to the end-of-data text.
		bottom.setVisibility(View.GONE);
		back = (Button) findViewById(R.id.title_bt_back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(clicklistener);
		notFoundTv = (TextView) this.findViewById(R.id.item_not_exit);
		// 标题
		titleImageView = (ImageView) this.findViewById(R.id.img_netease_top);
		titleImageView.setVisibility(View.GONE);
		titleTextView = (TextView) this.findViewById(R.id.title_txt);
		titleTextView.setText(itemName);
		titleTextView.setVisibility(View.VISIBLE);
	}

	/**
	 * Estimates the scrolled distance from the first visible child's top and height, treating
	 * every row as that child's height. At position 0 it is just the child's top; otherwise it
	 * also subtracts the height of all rows above but one, plus a fixed 17 pixels. Example:
	 * position 3, top -10, height 100 gives -10 - (2 * 100 + 17) = -227.
	 */
	public int getScrollY() {
		int top = 0;
		View c = listView.getChildAt(0);
		if (c != null) {
			int firstVisiblePos = listView.getFirstVisiblePosition();
			top = c.getTop();
			if (firstVisiblePos != 0 ) {
				top -= (firstVisiblePos - 1) * c.getHeight() + 17;
			}
		}
		return top;
	}

	/**
	 * A non-empty page hides the footer; a null or empty result leaves it visible, showing the
	 * end-of-data text with no spinner.
	 */
	private void finishFootView(Map<String, List<Map<String, String>>> result) {
		if (result != null && result.get("items") != null
				&& result.get("items").size() > 0) {
			bottom.setVisibility(View.GONE);
		} else {
			mFooterTextView.setText("无更多数据");
			mFooterProgressBar.setVisibility(View.GONE);
		}
	}

	/* 滚动监听 */
	protected AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
		// 滑动时暂停加载图片，静止时恢复
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Image loading pauses while the user drags or flings and resumes in every other
			// scroll state.
			switch (scrollState) {
			case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
				imageLoader.pause();
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				imageLoader.pause();
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				imageLoader.resume();
				break;
			default:
				imageLoader.resume();
				break;
			}
		}

		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// Fires only when the last row, footer included, is on screen, no task is running and
			// the list is not empty.
			if (!isLoading
					&& (firstVisibleItem + visibleItemCount) == totalItemCount
					&& totalItemCount != 0) {
				// Example: page 1 returns 20 rows, so total is 20 and lastTotal 0; reaching the
				// bottom requests page 2 and sets lastTotal to 20. Before page 1 arrives both are
				// 0, so no extra request is made.
				if (lastTotal < total) {
					homeAsyncTask = new CatagoryItemAsyncTask(
							getApplicationContext(), String.valueOf(++page));
					homeAsyncTask.execute();
					// Recording total here blocks further requests until onPostExecute raises
					// total; a page that adds no rows leaves the two equal and ends paging.
					lastTotal = total;
				}
			}
		}
	};

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// The footer row reports an id of -1 and is ignored; real rows carry their position as id.
		if (id >= 0) {
			TextView itemId = (TextView) v.findViewById(R.id.item_id);
			TextView itemName = (TextView) v.findViewById(R.id.name);
			TextView invest_id = (TextView) v.findViewById(R.id.invest_id);
			TextView adver_idTv = (TextView) v.findViewById(R.id.adver_id);
			String adver_id =adver_idTv.getText().toString();
			// Rows whose hidden invest_id text is "outreach" download the adver_id value instead
			// of opening a screen; a receiver is registered only for a positive download id.
			if("outreach".equals(invest_id.getText().toString())){
				long downloadID = aDownloader.download(adver_id);
				if(downloadID >0){
					aDownloader.registeDownloadReceiver(downloadID);
				}
			}else{
				// Other rows open ItemActivity with the id and name read back from the row's text
				// views.
				Intent intent = new Intent(this, ItemActivity.class);
				intent.putExtra("id", itemId.getText() == null ? ""
						: itemId.getText().toString());
				intent.putExtra("item_name", itemName.getText() == null ? ""
						: itemName.getText().toString());
				intent.putExtra("source", "1");
				startActivity(intent);
				this.overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		}
	}

	/**
	 * Holds a row's child views in the row's tag so recycled rows skip findViewById.
	 */
	static class HomeViewHolder {
		TextView id;
		TextView name;
		TextView detail;
		TextView invest_id;
		TextView adver_id;
		ImageView img;
	}

	class CatagoryItemAdapter extends BaseAdapter {
		private List<Map<String, String>> list;
		private LayoutInflater inflater;

		public CatagoryItemAdapter(Context context,
				List<Map<String, String>> list) {
			super();
			this.list = list;
			this.inflater = LayoutInflater.from(context);
		}

		/**
		 * Appends to the same list object the adapter reads, so the caller must call
		 * notifyDataSetChanged afterwards, as onPostExecute does.
		 */
		public void addmoreData(List<Map<String, String>> mlist) {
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
			// Positions serve as ids, which keeps ids of real rows non-negative for
			// onListItemClick.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HomeViewHolder vh;
			if (convertView != null) {
				vh = (HomeViewHolder) convertView.getTag();
			} else {
				convertView = inflater.inflate(R.layout.layout_list_item, null);
				vh = new HomeViewHolder();
				vh.id = (TextView) convertView.findViewById(R.id.item_id);
				vh.name = (TextView) convertView.findViewById(R.id.name);
				vh.detail = (TextView) convertView.findViewById(R.id.detail);
				vh.img = (ImageView) convertView.findViewById(R.id.img);
				vh.invest_id = (TextView) convertView.findViewById(R.id.invest_id);
				vh.adver_id = (TextView) convertView.findViewById(R.id.adver_id);
				convertView.setTag(vh);
			}
			String imageUrl = list.get(position).get("imagename");
			if(!imageUrl.startsWith("http://")){
				imageUrl = "http://service.example/" + imageUrl;
			}
			imageLoader.displayImage(imageUrl, vh.img);
			vh.id.setText(list.get(position).get("id"));
			vh.name.setText(list.get(position).get("name"));
			String invest_id = list.get(position).get("invest_id");
			String adver_id = list.get(position).get("adver_id");
			vh.adver_id.setText(adver_id);
			vh.invest_id.setText(invest_id);
			String detailstr = list.get(position).get("intro");
			if (detailstr != null && !"".equals(detailstr)) {
				SpannableStringBuilder builder = new SpannableStringBuilder(
						detailstr);
				// Except on "outreach" rows, the intro is colored from index 5 to its end;
				// Math.min keeps the start in range, so a 3-character intro gets an empty span and
				// an 8-character one colors characters 5 to 7.
				if(StringUtils.isBlank(invest_id) || !"outreach".equals(invest_id)){
					builder.setSpan(
							new ForegroundColorSpan(getResources().getColor(
									R.color.jiner)), Math.min(5, detailstr.length()), detailstr.length(),
							Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				}
				vh.detail.setText(builder);
			} else {
				vh.detail.setText("");
			}
			return convertView;
		}

	}

	class CatagoryItemAsyncTask
			extends
			AsyncTask<Void, Void, Map<String, List<Map<String, String>>>> {

		private String mpage = "1";
		private Context mContext;
		/**
		 * The page arrives as a string because it goes straight into a request parameter.
		 */
		public CatagoryItemAsyncTask(Context context, String page) {
			this.mpage = page;
			this.mContext = context;
		}

		@Override
		protected Map<String, List<Map<String, String>>> doInBackground(
				Void... param) {
			HttpClientTool client = new HttpClientTool();
			try {
				// Any network, JSON or missing-key failure falls to the catch and yields null for
				// the whole page.
				String reponse = client.get("http://service.example/webservice_iphone.php",
						new BasicNameValuePair("fun", "get_itemByid"),
						new BasicNameValuePair("fl", CataItemActivity.this.id),
						new BasicNameValuePair("sid", MetadataUtils.getMetaValue(CataItemActivity.this, "sid")),
						new BasicNameValuePair("page", mpage));

				// An empty, blank or literal null body counts as no data and returns null.
				if (reponse != null && !"".equals(reponse.trim())
						&& !"null".equals(reponse.trim())) {
					Map<String, List<Map<String, String>>> map = new HashMap<String, List<Map<String, String>>>();
					// The body must be a top-level JSON array; each element's six fields are
					// copied into one map, and getString throws if any field is missing.
					JSONArray itemsArray = new JSONArray(reponse);
					if (itemsArray != null) {
						// 处理item
						if (itemsArray != null) {
							List<Map<String, String>> itemsList = new ArrayList<Map<String, String>>();
							for (int i = 0; i < itemsArray.length(); i++) {
								JSONObject itemobject = itemsArray
										.getJSONObject(i);
								if (itemobject != null) {
									Map<String, String> itemMap = new HashMap<String, String>();
									itemMap.put("id",
											itemobject.getString("id"));
									itemMap.put("name",
											itemobject.getString("name"));
									itemMap.put("intro",
											itemobject.getString("intro"));
									itemMap.put("imagename",
											itemobject.getString("imagename"));
									itemMap.put("adver_id",
											itemobject.getString("adver_id"));
									itemMap.put("invest_id",
											itemobject.getString("invest_id"));
									itemsList.add(itemMap);
								}
							}
							// Every map returned holds the items key, so a non-null result always
							// has a list, possibly empty.
							map.put("items", itemsList);
						}
						return map;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(
				final Map<String, List<Map<String, String>>> result) {
			super.onPostExecute(result);
			// Cleared before any view work so the scroll listener may request again.
			isLoading = false;
			if (result != null && result.size() > 0) {
				// On page 1 the parsed list becomes the adapter's own backing list; on later pages
				// it is appended to that list.
				itemList = result.get("items");
				if (page == 1) {
					adapter = new CatagoryItemAdapter(CataItemActivity.this,
							itemList);
					listView.setAdapter(adapter);
				} else {
					adapter.addmoreData(itemList);
				}

				// 更新adapter
				if (adapter != null) {
					total = adapter.getCount();
					adapter.notifyDataSetChanged();
				}
				linearLayoutProgress.setVisibility(View.GONE);
			} else {
				// A null first-page result replaces the list with the not-found message; an empty
				// array still sets an empty adapter, and failures on later pages leave the list
				// unchanged.
				if (page == 1) {
					notFoundTv.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
					linearLayoutProgress.setVisibility(View.GONE);
				}
			}
			finishFootView(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			bottom.setVisibility(View.VISIBLE);
			isLoading = true;
		}
	}

	/**
	 * Back is always consumed and routed through back(); other keys keep the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean goBack = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			goBack = true;
			back();
			break;
		default:
			goBack = super.onKeyDown(keyCode, event);
			break;
		}
		return goBack;
	}

	Button.OnClickListener clicklistener = new Button.OnClickListener() {

		@SuppressLint("NewApi")
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.title_bt_back:
				back();
				break;
			case R.id.title_rel_lay:
				// 双击标题栏回到列表顶部
				if (doubleClicked) {
					if (listView.getVisibility() == View.VISIBLE
							&& listView.getFirstVisiblePosition() > 0) {
						int y = getScrollY();
						System.out.println("scrollY:" + y);
						listView.smoothScrollBy(y, 500);
						listView.setSelection(0);
					}
					doubleClicked = false;
				} else {
					doubleClicked = true;
					// The first tap sets the flag, and a handler clears it one second later so an
					// isolated tap never counts as half of a double tap.
					Handler mHandler = new Handler();
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							doubleClicked = false;
						}
					}, 1000);
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Inside a BaseGroup the parent handles navigation; otherwise the activity simply finishes.
	 */
	private void back() {
		Activity activity = getParent();
		if (activity instanceof BaseGroup) {
			BaseGroup parentActivity = ((BaseGroup) this.getParent());
			parentActivity.back();
		} else {
			this.finish();
		}
	}
}
