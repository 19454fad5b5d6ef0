/*
 * Shows a paged list of recommended items fetched from a web service, with an ad carousel header
 * added on the first page and a footer that shows loading state. onCreate builds the views and
 * starts HomeAsyncTask for page 1, and the scroll listener starts each later page when the end of
 * the list comes into view. The listener and the task share page, total, lastTotal and loadFailed
 * to decide when another request may run. Each task turns the JSON reply into lists of string
 * maps; onPostExecute creates or extends HomeAdapter, updates the footer and then starts a
 * StaticsAsyncTask visit report. Row clicks either open ItemActivity or start an APK download for
 * rows marked "outreach".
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
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.ui.tabGroup.BaseGroup;
import cn.selmezo.android.ui.tabGroup.TabHomeGroup;
import cn.selmezo.android.utils.ApkDownloader;
import cn.selmezo.android.utils.HttpClientTool;
import cn.selmezo.android.utils.MetadataUtils;
import cn.selmezo.android.utils.SoftwareInfoUtil;
import cn.selmezo.android.utils.StringUtils;
import cn.selmezo.android.view.FlowImageView;

import com.baidu.mobstat.StatService;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class HomerActivity extends ListActivity {

	/**
	 * Constant for a scroll message; nothing in this class reads it.
	 */
	static final int SCROLL_ACTION = 0;

	FlowImageView flowview = null;
	private TextView mFooterTextView = null;
	private ProgressBar mFooterProgressBar = null;

	private HomeAsyncTask homeAsyncTask;

	private List<Map<String, String>> itemList;

	private List<Map<String, String>> adsList;
	private ListView listView;
	private View bottom;
	private int page = 1;
	boolean isLoading = false;
	private HomeAdapter adapter;
	private ImageLoader imageLoader;
	private LinearLayout linearLayoutProgress;
	private RelativeLayout titleRl;
	private boolean doubleClicked = false;
	/**
	 * Adapter row count after the last successful load; lastTotal holds its value when the last
	 * request started, so a new page is only requested once total has grown past it.
	 */
	private int total;
	private int lastTotal;
	/**
	 * Set only when a page after the first fails with an exception; the scroll listener then
	 * clears it and re-arms paging.
	 */
	boolean loadFailed = false;
	private ApkDownloader aDownloader;

	protected AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Pausing image loading during a fling and resuming it when the list goes idle keeps
			// decoding off the fast scroll.
			if (scrollState == SCROLL_STATE_FLING) {
				// 手指甩滚动时暂停imageLoader加载图片
				imageLoader.pause();
			} else if (scrollState == SCROLL_STATE_IDLE) {
				imageLoader.resume();
			}
			// After a failed page, the user's next scroll (not a layout) lets it be asked for again.
			if (scrollState == SCROLL_STATE_TOUCH_SCROLL && loadFailed) {
				loadFailed = false;
				// Setting -1 makes lastTotal < total true again, so the next onScroll at the list
				// end re-requests the same page number, which onPostExecute already stepped back
				// after the failure.
				lastTotal = -1;
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// totalItemCount counts the header and footer rows too, so this fires once the footer
			// is on screen. Example: after page 1 gives 10 rows, total is 10 and lastTotal 0, so
			// page 2 is requested and lastTotal becomes 10. No further request runs until a load
			// raises total; an empty page leaves total at 10 and paging stops. Before page 1
			// returns, both are 0, so nothing fires.
			if ((firstVisibleItem + visibleItemCount == totalItemCount)
					&& totalItemCount != 0 && lastTotal < total) {
				homeAsyncTask = new HomeAsyncTask(getApplicationContext(),
						String.valueOf(++page));
				homeAsyncTask.execute();
				lastTotal = total;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_cate_tag);

		imageLoader = ImageLoader.getInstance();
		aDownloader = new ApkDownloader(HomerActivity.this);
		
		setUpViews();

		homeAsyncTask = new HomeAsyncTask(getApplicationContext(),
				String.valueOf(page));
		homeAsyncTask.execute();
	}

	@Override
	protected void onResume() {
		StatService.onResume(this);
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;

		// Key code 4 is consumed here and handed to back(); all other keys go to the default
		// handling.
		if (keyCode == 4) {
			back();
			flag = true;
		}else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	private void back(){
		// Only a BaseGroup parent is asked to go back; with any other parent the key is still
		// consumed and nothing happens.
		Activity obj = getParent();
		if (obj instanceof BaseGroup) {
			BaseGroup obj2 = (BaseGroup) obj;
			obj2.back();
		}

	}

	@SuppressWarnings("deprecation")
	private void setUpViews() {
		itemList = new ArrayList<Map<String, String>>();
		adsList = new ArrayList<Map<String, String>>();
		listView = getListView();
		listView.setVisibility(View.VISIBLE);
		listView.setOnScrollListener(onScrollListener);

		linearLayoutProgress = (LinearLayout) findViewById(R.id.home_load_anm);
		
		titleRl = (RelativeLayout) findViewById(R.id.title_rel_lay);
		titleRl.setOnClickListener(new View.OnClickListener() {

			@Override
			@SuppressLint("NewApi")
			public void onClick(View v) {
				// A second tap within the one-second window started by the first tap scrolls back
				// to the top. It only does so if the list is visible and already scrolled past its
				// first row; either way the flag is reset.
				if (doubleClicked) {
					if (listView.getVisibility() == View.VISIBLE
							&& listView.getFirstVisiblePosition() > 0) {
						int scrollY = getScrollY();
						System.out.println("scrollY:" + scrollY);
						// The scroll is animated first, then setSelection(0) jumps to the first
						// row so the list ends at the top even if the animated distance falls
						// short.
						listView.smoothScrollBy(scrollY, 500);
						listView.setSelection(0);
					}
					doubleClicked = false;
				} else {
					doubleClicked = true;
					new Handler().postDelayed(new Runnable() {
						public void run() {
							// 设置双击标志为false
							doubleClicked = false;
						}
					}, 1000);
				}
			}
		});

		// The footer is attached once here and stays hidden until the first task's onPreExecute
		// shows it.
		bottom = LayoutInflater.from(this).inflate(R.layout.pulldown_footer,
				null);
		listView.addFooterView(bottom);
		mFooterProgressBar = (ProgressBar) bottom
				.findViewById(R.id.pulldown_footer_loading);
		mFooterTextView = (TextView) bottom
				.findViewById(R.id.pulldown_footer_text);
		mFooterTextView.setText(R.string.app_list_footer_loading);
		mFooterProgressBar.setVisibility(View.VISIBLE);
		bottom.setVisibility(View.GONE);
	}

	/**
	 * 获取listview 当前view滚动的距离
	 */
	public int getScrollY() {
		// The result is derived from the first visible child's top and height, so all rows are
		// assumed to share that child's height.
		View c = listView.getChildAt(0);
		if (c == null) {
			return 0;
		}
		int firstVisiblePosition = listView.getFirstVisiblePosition();
		int top = c.getTop();
		// Example: first visible position 3, child top -20, height 100 gives -20 - 2*100 - 17 =
		// -237. At position 0 the child's top is returned as is.
		if (firstVisiblePosition != 0)
			return top - (firstVisiblePosition - 1) * c.getHeight() - 17;
		else
			return top;
	}

	private void finishFootView(Map<String, List<Map<String, String>>> result) {
		// A page with rows hides the footer. A null result or an empty page leaves it visible but
		// swaps the text for the end message and hides the spinner.
		if (result != null && result.get("items") != null
				&& result.get("items").size() > 0) {
			bottom.setVisibility(View.GONE);
		} else {
			mFooterTextView.setText("无更多数据");
			mFooterProgressBar.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// Header and footer rows report a negative id through the list's header wrapper, so only
		// adapter rows get past this check.
		if (id >= 0) {
			Intent intent;
			
			TextView itemId = (TextView) v.findViewById(R.id.item_id);
			TextView itemName = (TextView) v.findViewById(R.id.name);
			TextView invest_id = (TextView) v.findViewById(R.id.invest_id);
			TextView adver_idTv = (TextView) v.findViewById(R.id.adver_id);
			// Values are read back from the row's hidden TextViews that getView filled, not from
			// the adapter data. The "null" text check covers org.json's getString, which returns
			// the word null for a JSON null.
			String adver_id = adver_idTv.getText().toString();
			if("outreach".equals(invest_id.getText().toString())){
				if(adver_id != null && !"".equals(adver_id) && !"null".equals(adver_id)){
					// A positive id from the downloader is required before its completion receiver
					// is registered.
					long downloadID = aDownloader.download(adver_id);
					if(downloadID > 0){
						aDownloader.registeDownloadReceiver(downloadID);
					}
				}
			}else{
				intent = new Intent(HomerActivity.this, ItemActivity.class);
				intent.putExtra("item_name", itemName.getText()==null?"":itemName.getText().toString());
				intent.putExtra("id", itemId.getText()==null?"":itemId.getText().toString());
				intent.putExtra("source", "1");
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
				
		}
	}

	int curPos = 0;
	Boolean next = true;
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		};
	};

	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			Intent intent;

			ImageView adsImageView = (ImageView) view.findViewById(R.id.home_ads);
			TextView idTextView = (TextView) view.findViewById(R.id.item_id);
			// Assumes the hosting activity is a TabHomeGroup; any other parent makes this cast
			// throw. The ad's name comes from the image view's tag, and the id from a TextView
			// inside the clicked view.
			TabHomeGroup parent = (TabHomeGroup) getParent();

			intent = new Intent(HomerActivity.this, ItemActivity.class);
			intent.putExtra("id", idTextView.getText());
			intent.putExtra("item_name", adsImageView.getTag()+"");
			intent.putExtra("source", "1");
			parent.switchActivity("home", intent, R.anim.push_left_in,
					R.anim.push_left_out);
			StatService.onEvent(HomerActivity.this.getApplicationContext(), "13", getString(R.string.baidu_home_ad));
		}
	};

	/**
	 * Holds the page 1 list it was built with and appends later pages to that same list, while the
	 * activity's itemList field is replaced with each newest page.
	 */
	class HomeAdapter extends BaseAdapter {
		private List<Map<String, String>> list;
		private LayoutInflater inflater;
		private Context context;

		public HomeAdapter(Context context, List<Map<String, String>> list) {
			this.context = context;
			this.list = list;
			inflater = LayoutInflater.from(context);
		}

		public void addmoreData(List<Map<String, String>> mlist) {
			// A null page list is ignored, so a page that fails to parse adds nothing.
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
			// The row position is the id; onListItemClick depends on it being non-negative.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HomeViewHolder holder;
			if (convertView != null) {
				// A recycled row already carries its HomeViewHolder as a tag, so its child views
				// are not looked up again.
				holder = (HomeViewHolder) convertView.getTag();
			} else {
				convertView = inflater.inflate(R.layout.layout_list_item, null);
				holder = new HomeViewHolder();
				holder.id = (TextView) convertView.findViewById(R.id.item_id);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.detail = (TextView) convertView
						.findViewById(R.id.detail);
				holder.img = (ImageView) convertView.findViewById(R.id.img);
				holder.adver_id = (TextView)convertView.findViewById(R.id.adver_id);
				holder.invest_id = (TextView)convertView.findViewById(R.id.invest_id);
				convertView.setTag(holder);
			}

			String imagename = list.get(position).get("imagename");
			// Image names that are not absolute http or https URLs get the portal's base address
			// prefixed. A row map without an imagename entry would throw here.
			if (!imagename.startsWith("http://") && !imagename.startsWith("https://")) {
				imagename = "http://www.portal.example/" + imagename;
			}
			imageLoader.displayImage(imagename, holder.img);
			holder.id.setText(list.get(position).get("id"));
			holder.name.setText(list.get(position).get("name"));
			
			String inverstId = list.get(position).get("invest_id");
			String adverId = list.get(position).get("adver_id");
			holder.adver_id.setText(adverId);
			holder.invest_id.setText(inverstId);
			
			String	invest = list.get(position).get("intro");
			if(invest!=null && !"".equals(invest) ){
				SpannableStringBuilder style = new SpannableStringBuilder(
						invest);
				// Only rows not marked "outreach" get the colour span. It runs from character 5 to
				// the end, so for an 8-character intro characters 5 to 7 are coloured; under 5
				// characters, Math.min makes the span empty.
				if(StringUtils.isBlank(inverstId) || !"outreach".equals(inverstId)){
					style.setSpan(new ForegroundColorSpan(getResources()
							.getColor(R.color.jiner)), Math.min(5, invest.length()), invest.length(),
							Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				}
				holder.detail.setText(style);
			} else {
				holder.detail.setText("");
			}
			return convertView;
		}

	}

	static class HomeViewHolder {
		TextView id;
		TextView name;
		TextView detail;
		ImageView img;
		TextView adver_id;
		TextView invest_id;
	}

	class HomeAsyncTask extends
			AsyncTask<Void, Void, Map<String, List<Map<String, String>>>> {

		private Context mContext;
		private String mpage = "1";
		private boolean failed;

		public HomeAsyncTask(Context context, String page) {
			super();
			this.mpage = page;
			this.mContext = context;
		}

		@Override
		protected Map<String, List<Map<String, String>>> doInBackground(
				Void... params) {
			HttpClientTool client = new HttpClientTool();
			try {
				// The request uses mpage, the page number captured when the task was built.
				String reponse = client.get("http://www.portal.example/webservice_iphone.php", 
						new BasicNameValuePair("fun", "get_tuijian_item"),
						new BasicNameValuePair("page", mpage));
				if (reponse != null && !"".equals(reponse)
						&& !"null".equalsIgnoreCase(reponse)) {
					Map<String, List<Map<String, String>>> resultMap = new HashMap<String, List<Map<String, String>>>();
					JSONObject object = new JSONObject(reponse);
					List<Map<String, String>> itemsList = null;
					List<Map<String, String>> addsList = null;
					// getJSONArray and getString throw when a key is missing. The outer catch then
					// marks the whole page as failed and no partial list is returned.
					JSONArray itemsArray = object.getJSONArray("items");
					itemsList = new ArrayList<Map<String, String>>();
					if (itemsArray != null) {
						for (int i = 0; i < itemsArray.length(); i++) {
							JSONObject item = itemsArray.getJSONObject(i);
							if (item != null) {
								Map<String, String> itemMap = new HashMap<String, String>();
								itemMap.put("id", item.getString("id"));
								itemMap.put("name", item.getString("name"));
								itemMap.put("intro", item.getString("intro"));
								itemMap.put("imagename",
										item.getString("imagename"));
								itemMap.put("adver_id", item.getString("adver_id"));
								itemMap.put("invest_id", item.getString("invest_id"));
								itemsList.add(itemMap);
							}
						}
					}
					
					JSONArray adsArray = object.getJSONArray("ads");
					addsList = new ArrayList<Map<String, String>>();
					if (adsArray != null) {
						for (int i = 0; i < adsArray.length(); i++) {
							JSONObject ad = adsArray.getJSONObject(i);
							if (ad != null) {
								Map<String, String> adMap = new HashMap<String, String>();
								adMap.put("id", ad.getString("id"));
								adMap.put("name", ad.getString("name"));
								adMap.put("imagename",
										ad.getString("imagename"));
								adMap.put("adver_id", ad.getString("adver_id"));
								adMap.put("intro", ad.getString("intro"));
								addsList.add(adMap);
							}
						}
					}
					
					//如果为第一页,再加上推广apk
					
					if(page == 1){
						try {
							reponse = client.get("http://www.banner.example/sub/api/v1/banner/get/advert?projectId=7");
							if(reponse!=null && !"".equals(reponse) && !"null".equalsIgnoreCase(reponse)	){
								JSONArray jsonArray= new JSONArray(reponse);
								for(int i=0; i<jsonArray.length();i++){
									JSONObject item = jsonArray.getJSONObject(i);
									if(item!=null){
										Map<String,String> apkMap = new HashMap<String,String>();
										apkMap.put("id",item.getString("id"));
										apkMap.put("name",item.getString("label"));
										apkMap.put("intro", item.getString("content"));
										apkMap.put("imagename", item.getString("imageUrl"));
										apkMap.put("adver_id", item.getString("downloadUrl"));
										apkMap.put("invest_id", "outreach");
										apkMap.put("invest", item.getString("content"));
										// Inserting at index i puts the banner entries at the head
										// of the list in their reply order, ahead of the
										// recommended items. Their downloadUrl is stored as
										// adver_id, which onListItemClick later downloads.
										itemsList.add(i, apkMap);
									}
								}
							}
						} catch (Exception e) {
							
						}
					}
					resultMap.put("items", itemsList);
					resultMap.put("ads", addsList);
					return resultMap;
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Only an exception sets failed. An empty or "null" body returns null without it,
				// so onPostExecute keeps page as is and loadFailed stays false.
				failed = true;
			}
			return null;
		}

		@Override
		protected void onPostExecute(
				Map<String, List<Map<String, String>>> result) {
			super.onPostExecute(result);
			isLoading = false;
			if (result != null) {

				adsList = result.get("ads");
				itemList = result.get("items");
				// On page 1 the carousel header is added before setAdapter, and a new adapter
				// wraps the list. Later pages append to that adapter instead.
				if (page == 1) {
					if (adsList != null) {
						flowview = new FlowImageView(HomerActivity.this,
								adsList, true);
						listView.addHeaderView(flowview.getPageView());
					}
					adapter = new HomeAdapter(HomerActivity.this, itemList);
					listView.setAdapter(adapter);
				} else {
					adapter.addmoreData(itemList);
				}

				// total is updated here from the adapter's row count; this is the value the scroll
				// listener compares with lastTotal.
				if (adapter != null) {
					total = adapter.getCount();
					adapter.notifyDataSetChanged();
				}
				linearLayoutProgress.setVisibility(View.GONE);
			} else if (failed && page > 1) {
				page--;
				loadFailed = true;
			}
			
			finishFootView(result);
			// The visit report runs after every page load, whether it succeeded or failed.
			StaticsAsyncTask staticsAsyncTask = new StaticsAsyncTask();
			staticsAsyncTask.execute();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// onPreExecute runs on the UI thread before the request, so the footer shows while the
			// page loads.
			bottom.setVisibility(View.VISIBLE);
			isLoading = true;
		}

	}
	
	class StaticsAsyncTask extends AsyncTask<Void, Void, Void>{

		public StaticsAsyncTask() {
			super();
		}

		@Override
		protected Void doInBackground(Void... params) {
			HttpClientTool client = new HttpClientTool();
			try {
				String imei = SoftwareInfoUtil.getImei(HomerActivity.this);
				// The visit is only reported when the device id is present and differs from the
				// fixed all-zero value. Errors are printed and otherwise ignored.
				if(imei != null && !"".equals(imei) && !"000000000000000".equals(imei)){
					client.get("http://www.portal.example/webservice_iphone.php", 
						new BasicNameValuePair("fun", "get_visit_index"),
						new BasicNameValuePair("sid", MetadataUtils.getMetaValue(HomerActivity.this, "sid")),
						new BasicNameValuePair("imei", imei));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
	}
}
