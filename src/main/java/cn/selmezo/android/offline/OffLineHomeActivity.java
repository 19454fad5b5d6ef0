/*
 * Shows a paged list of items read from a local SQLite database, with an optional header of ad
 * images, inside a tab-group parent activity. onCreate builds the list and its loading footer,
 * then starts a HomeAsyncTask for page 1. The scroll listener starts another task for the next
 * page when the last row comes into view and the previous load added rows. Each task queries on a
 * background thread and turns Item objects into string maps; onPostExecute then either builds the
 * adapter and header (page 1) or appends rows. isLoading, page, total and lastTotal are shared by
 * the listener and the task so that only one load runs at a time.
 */
package cn.selmezo.android.offline;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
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
import android.widget.TextView;

import cn.selmezo.android.application.App78Application;
import cn.selmezo.android.Const;
import cn.selmezo.android.R;
import cn.selmezo.android.offline.pojo.Item;
import cn.selmezo.android.offline.service.ItemService;
import cn.selmezo.android.offline.service.OfflineItemService;
import cn.selmezo.android.ui.tabGroup.BaseGroup;
import cn.selmezo.android.ui.tabGroup.TabHomeGroup;
import cn.selmezo.android.utils.AssetUtil;
import cn.selmezo.android.utils.ImageUtil;
import cn.selmezo.android.view.FlowImageView;

import com.baidu.mobstat.StatService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

public class OffLineHomeActivity extends ListActivity  {
	/**
	 * Message code posted by MTimerTask to mHandler.
	 */
	static final int SCROLL_ACTION = 0;
	
	
	private LinearLayout linearLayoutProgress; 
	//底部上滑重新加载
	private TextView mFooterTextView = null;
	private ProgressBar mFooterProgressBar = null;
	private View bottom;
	
	private HomeAsyncTask homeAsyncTask;
	
	//翻页用  
	private int page = 1;    //当前页设置为1
	/**
	 * Adapter row count after the latest finished load; header and footer are not counted.
	 */
	private int total;
	/**
	 * Value of total when the latest page request started; paging stops once a load leaves total
	 * equal to it.
	 */
	private int lastTotal;
	private int pagesize = 10; //每页显示个数
	
	/**
	 * Set true in onPreExecute and false in onPostExecute, so scrolling cannot start an
	 * overlapping load.
	 */
	boolean isLoading = false;
	
	private List<Map<String,String>> itemList;
	private List<Map<String,String>> adsList;    //滚动图片显示
	private ListView listView;
	 
	private HomeAdapter adapter;

	App78Application app;
	
	/**
	 * 广告flowview 类
	 * */
	FlowImageView flowview = null;
	
	
	//实现上滚动条，自动刷新数据
	protected AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) { 
		} 
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// Fires when the last visible position reaches the end, which includes the footer.
			// Example: firstVisibleItem 5 plus visibleItemCount 7 equals totalItemCount 12. The
			// non-zero check ignores callbacks on an empty list.
			if (!isLoading && visibleItemCount + firstVisibleItem == totalItemCount && totalItemCount != 0) {
				// Example: after page 1, total is 10 and lastTotal is 0, so page 2 is requested
				// and lastTotal becomes 10. If page 2 adds nothing, total stays 10 and no further
				// page is requested. page is incremented before the task runs, whatever its
				// result.
				if (lastTotal < total) {
					homeAsyncTask =  new HomeAsyncTask(getApplicationContext(),String.valueOf(++page));
					homeAsyncTask.execute();
					lastTotal = total;
				} 
			}
		}
	};
	
	
	
	
	
	
	
	
	
	
	
	
	/**
	 * Keeps a row's child views in its tag, so findViewById runs only once per inflated row and
	 * not on every recycle.
	 */
	static class HomeViewHolder {  
        TextView id;  
        TextView name;
        TextView detail;
        ImageView img;  
  
       
    }  
	
	

    int curPos=0;
    Boolean next=true;

    /**
     * Created on the main thread, so messages sent from MTimerTask's timer thread are handled on
     * the UI thread.
     */
    Handler mHandler = new Handler()
    {
    	public void handleMessage(Message msg)
    	{
    		super.handleMessage(msg);
    		
    		switch(msg.what)
    		{
    		case 0:
    			
    		break;
    		}
    	}
    };

    /**
     * Runs on a timer thread and only posts SCROLL_ACTION, leaving any view work to mHandler.
     */
    private class MTimerTask extends TimerTask
    {
    	@Override
    	public void run() {
    		mHandler.sendEmptyMessage(SCROLL_ACTION);
    	}
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_cate_tag);
		app=((App78Application) getApplication()); 
		setUpViews();
		
		// Page 1 is the case in which onPostExecute adds the ad header and creates the adapter.
		homeAsyncTask =  new HomeAsyncTask(getApplicationContext(),String.valueOf(page));
		homeAsyncTask.execute();
		
	}

	@Override
	protected void onResume() {
		StatService.onResume(this);  
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this); 
	}

	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// Back is always consumed and passed to the BaseGroup parent, so the tab group handles
		// navigation. If the parent is not a BaseGroup, back does nothing.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	private void back() {
		Activity parent = this.getParent();
		if (parent instanceof BaseGroup) {
			BaseGroup tabActivity = (BaseGroup) parent;
			tabActivity.back();
		}
	}

	
	
	private void setUpViews() {
		itemList = new ArrayList<Map<String,String>>();
		adsList = new ArrayList<Map<String,String>>();
		
		listView = this.getListView();
		listView.setVisibility(View.VISIBLE);
		listView.setOnScrollListener(onScrollListener);
		
		linearLayoutProgress   = (LinearLayout)findViewById(R.id.home_load_anm);
		  
		// Android before 4.4 requires header and footer views to be added before setAdapter. The
		// footer is added here and the header in page-1 onPostExecute, both before the adapter is
		// set.
		bottom = LayoutInflater.from(this).inflate(R.layout.pulldown_footer,null);  
        listView.addFooterView(bottom);
		mFooterTextView = (TextView) bottom
				.findViewById(R.id.pulldown_footer_text);
		mFooterProgressBar = (ProgressBar) bottom
				.findViewById(R.id.pulldown_footer_loading);
		
		mFooterTextView.setText(R.string.app_list_footer_loading);
		mFooterProgressBar.setVisibility(View.VISIBLE);
		// The footer stays hidden until a task's onPreExecute shows it.
		bottom.setVisibility(View.GONE);
		
	}

	private void finishFootView() {
		bottom.setVisibility(View.GONE);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) { 
		super.onListItemClick(l, v, position, id); 
		// Header and footer rows report id -1 through the wrapping header adapter, so only data
		// rows, whose id is their position, open the detail activity. The name and id are read
		// back from the clicked row's text views.
		if (id>=0) {
            TextView idText = (TextView)v.findViewById(R.id.item_id); 
            TextView mname = (TextView)v.findViewById(R.id.name);
            TabHomeGroup parentActivity = (TabHomeGroup)  getParent();
        	Intent intent = new Intent(this, OffLineItemActivity.class);
        	intent.putExtra("item_name", mname.getText()==null ? "" : mname.getText().toString( ));
        	intent.putExtra("id", idText.getText()==null ? "" : idText.getText().toString( ));
            parentActivity.switchActivity("home", intent, R.anim.push_left_in, R.anim.push_left_out);			
           
		}
	}

	

	
	// 自定义Adapter演示HomeActivity的数据加载
	class HomeAdapter extends BaseAdapter { 
		private List<Map<String,String>> list;
		private Context context;  
        private LayoutInflater inflater;
		public HomeAdapter(Context c, List<Map<String,String>> l) {
			this.context = c;
			this.list = l;
			this.inflater = LayoutInflater.from(context);
		}
		
		/**
		 * Appends in place to the list the adapter was built with. A null batch is ignored.
		 */
		public void addmoreData(List<Map<String,String>> mlist){
			if(list!=null && mlist!=null)
			list.addAll(mlist);
			
		}
 
		public int getCount() {
			return list.size();
		}

		public Object getItem(int position) {
			return list.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) { 
			HomeViewHolder listitem;
			if (convertView != null) {
				listitem = (HomeViewHolder) convertView.getTag();
			} else {
				convertView = inflater.inflate(R.layout.layout_list_item, null);
				listitem = new HomeViewHolder();
				
				/* 取得xml中的控件 */
				listitem.id   = (TextView) convertView.findViewById(R.id.item_id);
				listitem.name   = (TextView) convertView.findViewById(R.id.name);
				listitem.detail   = (TextView) convertView.findViewById(R.id.detail);
				listitem.img  = (ImageView) convertView.findViewById(R.id.img);
				convertView.setTag(listitem);
			}
			
			
			// With a non-empty "UpdateFileHash" preference and the file present in
			// Const.CACHE_DIR, the image is decoded from that cache. Otherwise it is read from
			// assets under the same name. A null bitmap from either source, or a missing name,
			// shows list_default.
			if(list.get(position).get("imagename")!=null && !"".equals(list.get(position).get("imagename")) ){
				//流量友好，读取本地图片
				Bitmap bmp =null;
				SharedPreferences  pref =   PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
				
				String Hash = pref.getString("UpdateFileHash",  ""); 
				if(!Hash.equals("")&& new File(  Const.CACHE_DIR + File.separator + list.get(position).get("imagename") ).exists()){
					FileInputStream  fisBitMapInput;
					try {
						fisBitMapInput = new FileInputStream(Const.CACHE_DIR +File.separator+ list.get(position).get("imagename"));
						bmp = BitmapFactory.decodeStream(fisBitMapInput);
						fisBitMapInput.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}else{
					 bmp = AssetUtil.readPicFromAsset(OffLineHomeActivity.this, list.get(position).get("imagename"));
				}	
				
				if(bmp==null)
					listitem.img.setImageBitmap( ImageUtil.decodeFromResource(context, R.drawable.list_default));
				else
					listitem.img.setImageBitmap(bmp);
			} else {
				listitem.img.setImageBitmap( ImageUtil.decodeFromResource(context, R.drawable.list_default));
			}
			
				listitem.id.setText(list.get(position).get("id"));
				listitem.name.setText(list.get(position).get("name"));
				String detail = list.get(position).get("invest");
				if(detail!=null && !"".equals(detail)){
					SpannableStringBuilder builder = new SpannableStringBuilder(detail);
				    ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.jiner));  
				    // Text from index 5 to the end gets the amount color; a shorter invest gets
				    // none. For a 9-character string, characters 5 to 8 are colored.
				    builder.setSpan(redSpan, Math.min(5, detail.length()), detail.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);  
				    listitem.detail.setText(builder); 
				} else {
					listitem.detail.setText("");
				}
		   return convertView;
		}
	}

	  

	/**
	 * Loads one page of items, plus the ad items, into string maps. The database is opened in the
	 * constructor on the caller's thread and queried in doInBackground.
	 */
	class HomeAsyncTask extends AsyncTask<Void, Void, Map<String,List<Map<String,String>>>> {
		private String mpage="1";
		private Context mContext;
		private SQLiteDatabase mydb ;
		private  ItemService itemService;
		
		
		public HomeAsyncTask(Context context,String Pindex){
			mpage = Pindex;
			mContext = context; 
			// Opens offline.db under the app's private root, creating it if absent. Every task
			// instance opens its own connection.
			mydb = SQLiteDatabase.openOrCreateDatabase(Const.sAPP_PRIVATE_ROOT_PATH+File.separator+"offline.db", null); 
			itemService = new OfflineItemService(mydb); 
		}
		
		@Override
		protected Map<String,List<Map<String,String>>>  doInBackground(Void... params) {
			try {  
				
				//读取数据库加载数据
				Map<String,List<Map<String,String>>> resultmap = new HashMap<String,List<Map<String,String>>>(); 
		    	// mpage always comes from String.valueOf of an int, so parseInt gets a decimal
		    	// page number.
		    	List<Item> item = itemService.gePagingItem(Integer.parseInt(mpage),pagesize);    //查询数据库加载项目
				List<Item> ads = itemService.getAdsItem();    //读取拥有广告的项目
				// The connection opened in the constructor is closed in the finally block, so each
				// task instance can run its queries only once.
			
				if (item != null) {
					List<Map<String,String>> maplist = new ArrayList<Map<String,String>>();
					for ( Item pojo : item) {
						Map<String,String> map = new HashMap<String,String>();
						map.put("id", pojo.getItem_id());
						map.put("name", pojo.getName());
						map.put("intro", pojo.getIntro());
						map.put("imagename",pojo.getImagename());
						map.put("adver_id",pojo.getAdver_id()) ;
						map.put("invest",pojo.getInvest());
						maplist.add(map);
					}
					resultmap.put("items", maplist);
				}
				if (ads != null) {
					List<Map<String,String>> maplist = new ArrayList<Map<String,String>>(); 
					for ( Item pojo : ads) {
						Map<String,String> map = new HashMap<String,String>();
						map.put("id", pojo.getItem_id());
						map.put("name", pojo.getName());
						map.put("intro", pojo.getIntro());
						map.put("imagename",pojo.getImagename());
						map.put("adver_id",pojo.getAdver_id()) ; 
						map.put("big_imagename", pojo.getBig_imagename());
						maplist.add(map);
					}
					resultmap.put("ads", maplist);		
					return resultmap;
				}
				return resultmap;
				
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				mydb.close();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Map<String,List<Map<String,String>>> mapresult) {  
			super.onPostExecute(mapresult);
			// Cleared first, so the scroll listener can start the next load even when the result
			// is null.
			isLoading=false;
			if (mapresult != null) {
				 adsList = (List<Map<String,String>>) mapresult.get("ads");
				 itemList = (List<Map<String,String>>)mapresult.get("items");
				 // Ads are fetched with every page but used only on page 1, where the header is
				 // added before setAdapter.
				 if(page==1){
						//添加焦点图片视图
					if(adsList!=null){	
						flowview = new FlowImageView(OffLineHomeActivity.this,adsList,false);
						 listView.addHeaderView(flowview.getPageView()); 
					}
					adapter = new HomeAdapter(OffLineHomeActivity.this, itemList);
					listView.setAdapter(adapter);
					 
				  }else{
					adapter.addmoreData(itemList);  
				  }
				 
				if (adapter != null) {
					// Updating total after each load is what lets the scroll listener compare it
					// with lastTotal.
					total = adapter.getCount();
					adapter.notifyDataSetChanged();
				}
				// The initial progress view is hidden only after a non-null result.
				linearLayoutProgress.setVisibility(View.GONE);
			} 
			finishFootView(); 
		}

		@Override
		protected void onPreExecute() { 
			super.onPreExecute();
			// Shows the footer, which setUpViews set to loading text with a spinner.
			bottom.setVisibility(View.VISIBLE);
			isLoading=true;
		}
	}
	
	/**
	 * 设置toplayout Click事件
	 * */
	
	View.OnClickListener clickListener = new View.OnClickListener() { 
		
		// Reads the item id from the clicked view's id text and the item name from the ad
		// ImageView's tag, switches the tab group to the detail activity, and then records
		// StatService event "13".
		public void onClick(View view) { 
			
			ImageView imageview = (ImageView)view.findViewById(R.id.home_ads);
			TextView idTextView = (TextView)view.findViewById(R.id.item_id);
			TabHomeGroup parentActivity = (TabHomeGroup) getParent();
			Intent intent = new Intent(OffLineHomeActivity.this, OffLineItemActivity.class); 
			intent.putExtra("id", idTextView.getText()); 
			intent.putExtra("item_name", imageview.getTag()+"");
			parentActivity.switchActivity("home", intent, R.anim.push_left_in, R.anim.push_left_out);			
			
			//百度统计
			  StatService.onEvent(getApplicationContext(), "13", getString(R.string.baidu_home_ad)); 
		}
		
	};
	
	
}
