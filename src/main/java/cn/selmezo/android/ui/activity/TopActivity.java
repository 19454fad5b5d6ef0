/*
 * Shows a paged list of items fetched as JSON from a web service and loads the next page when the
 * user scrolls to the bottom. TopAsyncTask fetches one page and turns each JSON object into a
 * string map; its onPostExecute builds TopAdapter for page 1 and appends to it for later pages.
 * The fields page, total, lastTotal, isLoading and loadFailed are shared between the scroll
 * listener and the task so that one request runs at a time and a page is requested again only
 * after a failure. Tapping a row starts an APK download for outreach entries or opens
 * ItemActivity, and the back key is handed to the parent BaseGroup.
 */
package cn.selmezo.android.ui.activity;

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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.ui.tabGroup.BaseGroup;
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
 * Top画面
 */
public class TopActivity extends ListActivity {

    //listview 
	private ListView listView;
	//adapter
	private TopAdapter adapter;
	//data
	private List<Map<String, String>> itemList;
	//loading task
	private TopAsyncTask homeAsyncTask;
	//image loader
	private ImageLoader imageLoader;
	//progress
	private LinearLayout linearLayoutProgress;

	//pull footer
	private View bottom;
	private TextView mFooterTextView = null;
	private ProgressBar mFooterProgressBar = null;
	/**
	 * total is the adapter's row count after the last successful page; lastTotal is total when the
	 * last page request was issued, so a new request goes out only if the previous one added rows.
	 */
	private int total, lastTotal;
	/**
	 * Number of the last requested page; incremented before each request and decremented again
	 * when a later page fails.
	 */
	private int page = 1;
	/**
	 * Set in onPreExecute and cleared in onPostExecute; onScroll does nothing while it is true.
	 */
	boolean isLoading = false; // 是否已经在加载中...
	/**
	 * Set when a page returns null; cleared by the next touch scroll, which also resets lastTotal.
	 */
	boolean loadFailed = false;
	private ApkDownloader aDownloader;

	  static final int SCROLL_ACTION = 0;
	  

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_top);
		imageLoader = ImageLoader.getInstance();
		aDownloader = new ApkDownloader(this);
		setUpViews();
		// Loads page 1; because page is 1 when it finishes, onPostExecute creates and sets the
		// adapter.
		homeAsyncTask = new TopAsyncTask(this.getApplicationContext(), String.valueOf(page));
		homeAsyncTask.execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SCROLL_ACTION:
				break;
			}
		}
	};
	

	
	private Button backBtn;
	private LinearLayout backLayout;
	private TextView titleTextView;
	private ImageView titleImageView;
	
	/**
	 * 设定Views
	 */
	private void setUpViews() {
		// Replaced by each page's list in onPostExecute; for page 1 that list becomes the
		// adapter's backing list.
		itemList = new ArrayList<Map<String, String>>();
		listView = getListView();
		listView.setVisibility(View.VISIBLE);
		listView.setOnScrollListener(onScrollListener);

		linearLayoutProgress = (LinearLayout) this.findViewById(R.id.home_load_anm);
		bottom = LayoutInflater.from(this).inflate(R.layout.pulldown_footer, null);

		// The footer is added here, before the adapter is set in onPostExecute.
		listView.addFooterView(bottom);

		mFooterProgressBar = (ProgressBar) bottom.findViewById(R.id.pulldown_footer_loading);
		mFooterTextView = (TextView) bottom.findViewById(R.id.pulldown_footer_text);
		mFooterTextView.setText(R.string.app_list_footer_loading);
		mFooterProgressBar.setVisibility(View.VISIBLE);
		// Hidden until a request's onPreExecute shows it; finishFootView hides it again.
		bottom.setVisibility(View.GONE);

		backBtn = (Button) findViewById(R.id.title_bt_back);
		backBtn.setVisibility(View.INVISIBLE);
		
		backLayout = (LinearLayout)this.findViewById(R.id.back_lay);
		backLayout.setVisibility(View.GONE);
		
		titleImageView = (ImageView) this.findViewById(R.id.img_netease_top);
		titleImageView.setVisibility(View.GONE);
		titleTextView = (TextView) findViewById(R.id.title_txt);
		titleTextView.setText(R.string.tab_category_top);
		titleTextView.setVisibility(View.VISIBLE);
	}
	
	protected AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {


			// Image loading pauses while the user drags or flings and resumes when scrolling
			// stops.
			if (scrollState == SCROLL_STATE_TOUCH_SCROLL
					|| scrollState == SCROLL_STATE_FLING) {
				imageLoader.pause();
			} else {
				imageLoader.resume();
			}	
			// After a failed page, the user's next scroll (not a layout) lets it be asked for again.
			if (scrollState == SCROLL_STATE_TOUCH_SCROLL && loadFailed) {
				loadFailed = false;
				// E.g. with 20 rows, page 3 is requested with lastTotal 20 and fails, page returns
				// to 2; this reset to 0 lets the next scroll to the bottom pass lastTotal < total
				// and request page 3 again.
				lastTotal = 0;
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			if (isLoading) {
				return;
			} else if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0) {
				// Before page 1 arrives both values are 0, so nothing extra is requested; a page
				// that adds no rows leaves total equal to lastTotal, which stops further requests.
				if (lastTotal < total) {
					homeAsyncTask = new TopAsyncTask(getApplicationContext(), String
							.valueOf(++page));
					homeAsyncTask.execute();
					lastTotal = total;
				}
			}
		}
	};

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// The list gives the footer id -1, so taps on the loading footer are ignored.
		if (id >= 0) {
			 
			  // Row data is read back from the hidden text views that getView fills, not from the
			  // adapter's list.
			  TextView itemId = (TextView)v.findViewById(R.id.item_id);
			  TextView itemName = (TextView)v.findViewById(R.id.name);
			  TextView invest_id = (TextView)v.findViewById(R.id.invest_id);
			  TextView adver_idTv = (TextView)v.findViewById(R.id.adver_id);
			  String adver_id = adver_idTv.getText().toString();
			  
			  //area invest
			  if("outreach".equals(invest_id.getText().toString())){
				  
				  // getString on a JSON null yields the text "null", so that value is treated like
				  // an empty id.
				  if(adver_id!=null&&!"".equals(adver_id)&&!"null".equals(adver_id)){
					  long id2 = aDownloader.download(adver_id);
					  // The receiver is registered only for a positive download id.
					  if(id2>0){
					      aDownloader.registeDownloadReceiver(id2);
					  }
					  
				  }
				  
			  }else{
			      Intent intent = new Intent(this, ItemActivity.class);
			      intent.putExtra("id", itemId.getText() == null ? "" : itemId.getText().toString());
			      intent.putExtra("item_name", itemName.getText() == null ? "" : itemName.getText().toString());
			      intent.putExtra("flag", "0");
			      intent.putExtra("source", "1");
			      startActivity(intent);
			      overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
			  }

		}
	}

	private void finishFootView(){
		bottom.setVisibility(View.GONE);
	}
	
	/**
	 * Fetches one page in the background and returns a map whose "items" key holds the rows, or
	 * null on any failure.
	 */
	class TopAsyncTask extends AsyncTask<Void, Void, Map<String, List<Map<String, String>>>> {
		private String mpage = "1";
		private Context mContext;

		public TopAsyncTask(Context context, String page) {
			mpage = page;
			mContext = context;
		}

		@Override
		protected Map<String, List<Map<String, String>>> doInBackground(Void... params) {
			HttpClientTool client = new HttpClientTool();
			String reponse;
			try {
				// A null response or any exception, whether network, JSON parsing or a missing
				// key, ends with null.
				reponse = client.get("http://content.example/webservice_iphone.php", new BasicNameValuePair("fun", "get_row_item"),
						new BasicNameValuePair("page", mpage));
				if (reponse == null) {
					mpage.equals("1");
				} else {
					Map<String, List<Map<String, String>>> map = new HashMap<String, List<Map<String, String>>>();
					// The body must be a JSON array; each element must carry all seven keys, since
					// getString throws on a missing one and the whole page then fails.
					JSONArray tempItems = new JSONArray(reponse);
					if (tempItems != null) {
						List<Map<String, String>> m1 = new ArrayList<Map<String, String>>();
						if (tempItems != null) {
							int length = tempItems.length();
							JSONObject tempItem = null;
							for (int i = 0; i < length; i++) {
								tempItem = tempItems.getJSONObject(i);
								if (tempItem != null) {
									Map<String, String> temp = new HashMap<String, String>();
									temp.put("id", tempItem.getString("id"));
									temp.put("name", tempItem.getString("name"));
									temp.put("intro", tempItem.getString("intro"));
									temp.put("imagename", tempItem.getString("imagename"));
									temp.put("adver_id", tempItem.getString("adver_id"));
									temp.put("invest_id", tempItem.getString("invest_id"));
									temp.put("invest", tempItem.getString("invest"));
									
									m1.add(temp);
								}
							}
							map.put("items", m1);
						}
					}
					return map;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Map<String, List<Map<String, String>>> result) {
			super.onPostExecute(result);
			// Cleared before the result is handled, so later scrolls can request again whichever
			// branch runs.
			isLoading = false;
			if (result != null) {
				// Get Items
				itemList = result.get("items");
				// Decided from the shared page field; only the first page creates the adapter,
				// later pages append to it.
				if (page == 1) {
					adapter = new TopAdapter(TopActivity.this, itemList);
					listView.setAdapter(adapter);
				} else {
					adapter.addmoreData(itemList);
				}
				linearLayoutProgress.setVisibility(View.GONE);

				if (adapter != null) {
					// Recorded after the append so onScroll can compare it with lastTotal.
					total = adapter.getCount();
					adapter.notifyDataSetChanged();

				}
			} else {
				// Only later pages are decremented, so the retry after a failure asks for the same
				// page number.
				if (!"1".equals(mpage)) {
					page--;
				}
				loadFailed = true;
				linearLayoutProgress.setVisibility(View.GONE);
			}
			// The footer is hidden on success and failure alike.
			finishFootView();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			bottom.setVisibility(View.VISIBLE);
			isLoading = true;
			
		}
	}

	/* (non-Javadoc)
	 * @see android.app.ListActivity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// Assumes the parent activity is a BaseGroup; any other parent makes this cast throw.
			return ((BaseGroup) getParent()).onKeyDown(keyCode, event);
		}else{
			return super.onKeyDown(keyCode, event);
		}
		
	
	}
	
    /**
     * Binds each row's map to layout_list_item through a ViewHolder, exposing id and invest_id in
     * hidden views for onListItemClick.
     */
    class TopAdapter extends BaseAdapter {
		
		private LayoutInflater inflater;
		private Context context;
		private List<Map<String, String>> list;

		public TopAdapter(Context context, List<Map<String, String>> list) {
			this.context = context;
			this.list = list;
			inflater = LayoutInflater.from(context);
		}

		public void addmoreData(List<Map<String, String>> mlist) {
			// A null list on either side is ignored; otherwise rows are appended in place to the
			// list given at construction.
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
			// The position serves as the id, which onListItemClick only checks for being
			// non-negative.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Recycled rows reuse the holder stored in their tag; new rows inflate the layout and
			// store a fresh holder.
			if (convertView != null) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				convertView = inflater.inflate(R.layout.layout_list_item, null);
				holder = new ViewHolder();
				holder.id = (TextView) convertView.findViewById(R.id.item_id);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.detail = (TextView) convertView.findViewById(R.id.detail);
				holder.img = (ImageView) convertView.findViewById(R.id.img);
				
				holder.invest_id = (TextView) convertView.findViewById(R.id.invest_id);
				holder.adver_id = (TextView) convertView.findViewById(R.id.adver_id);

				convertView.setTag(holder);
			}


			// The image URL is the base address followed by the row's imagename.
			imageLoader.displayImage("http://content.example/"+(String) list.get(position).get("imagename"), holder.img);


			holder.id.setText(list.get(position).get("id"));
			holder.name.setText(list.get(position).get("name"));
			
			String invest_id = list.get(position).get("invest_id");
			String adver_id = list.get(position).get("adver_id");
			
			// Kept in views so onListItemClick can tell outreach rows apart and read the download
			// id.
			holder.adver_id.setText(adver_id);
			holder.invest_id.setText(invest_id);
			
			String invest = list.get(position).get("invest");
			if (invest != null && !"".equals(invest)){
                
				SpannableStringBuilder style=new SpannableStringBuilder(invest);
				
				// outreach items are not highlighted
				if(!StringUtils.isBlank(invest_id)&&"outreach".equals(invest_id)){
					
				}else{
					// Colours from index min(5, length) to the end, e.g. "abcdefgh" colours "fgh";
					// a text of 5 chars or fewer gets an empty span, and outreach rows stay plain.
					style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.jiner)), Math.min(5, invest.length()), invest.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);	
				}
				
				holder.detail.setText(style);

			} else {
				holder.detail.setText("");
			}
			
			return convertView;
		}
	}
    
    /**
     * Caches the row's child views so getView avoids findViewById on recycled rows.
     */
    static class ViewHolder {
        TextView detail;
        TextView id;
        ImageView img;
        TextView name;
        TextView invest_id; 
        TextView adver_id; //apk 地址 
    }

}
