/*
 * Lists featured items fetched from a web service and opens an item's detail screen inside the
 * current tab. onCreate sets up the views and starts BestAsyncTask, whose doInBackground turns the
 * JSON data array into a list of string maps. onPostExecute hands that list to BestItemAdapter and
 * hides the progress view. BestItemAdapter reuses row views through ViewHolder, loads each image
 * by path and colors part of the intro text. Both the title back button and the Back key delegate
 * to the hosting BaseGroup.
 */
package cn.selmezo.android.ui.activity;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.ui.tabGroup.BaseGroup;
import cn.selmezo.android.ui.tabGroup.TabCategoryGroup;
import cn.selmezo.android.ui.tabGroup.TabHomeGroup;
import cn.selmezo.android.ui.tabGroup.TabSearchGroup;
import cn.selmezo.android.ui.tabGroup.TabTopGroup;
import cn.selmezo.android.utils.HttpClientTool;
import cn.selmezo.android.utils.ImageLoader;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class BestItemActivity extends ListActivity {
	private BestAsyncTask bestAsyncTask;
	private View titleView;
	private Button back;
	private LinearLayout linearLayoutProgress;
	/**
	 * Starts empty in setUpViews and is replaced by the task's result list in onPostExecute.
	 */
	private List<Map<String, String>> itemList;
	private ListView listView;
	private BestItemAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_list);
		setUpViews();
		
		bestAsyncTask = new BestAsyncTask(getApplicationContext());
		bestAsyncTask.execute();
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
	}
	
	private void setUpViews(){
		itemList = new ArrayList<Map<String, String>>();
		listView = this.getListView();
		listView.setVisibility(View.VISIBLE);
		linearLayoutProgress = (LinearLayout)findViewById(R.id.home_load_anm);
		titleView = findViewById(R.id.title);
		titleView.setVisibility(View.VISIBLE);
		back = (Button)findViewById(R.id.title_bt_back);
		back.setVisibility(View.VISIBLE);
		// The title back button and the Back key both end in back().
		back.setOnClickListener(clicklistener);
		
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// BestItemAdapter.getItemId returns the position, so every row of this adapter passes.
		if(id>=0){
			// The id and name are read back from the TextViews that getView filled for this row,
			// not from itemList.
			TextView itemId = (TextView)v.findViewById(R.id.item_id);
			TextView itemName = (TextView)v.findViewById(R.id.name);
			Intent intent = new Intent(this,ItemActivity.class);
			intent.putExtra("id", itemId.getText() == null ? "" : itemId.getText().toString());
			intent.putExtra("item_name",itemName.getText() == null ? "" : itemName.getText().toString());
			intent.putExtra("source","1");
			// The detail screen is pushed into whichever tab group hosts this activity, each group
			// under its own tag; under any other parent the click does nothing.
			Activity object = getParent();
			if (object instanceof TabCategoryGroup) {
				((TabCategoryGroup)BestItemActivity.this.getParent()).switchActivity("type",intent,R.anim.push_left_in, R.anim.push_left_out);
			}else if(object instanceof TabTopGroup){
				((TabTopGroup)BestItemActivity.this.getParent()).switchActivity("toplist",intent,R.anim.push_left_in, R.anim.push_left_out);
			}else if(object instanceof TabHomeGroup){
				((TabHomeGroup)BestItemActivity.this.getParent()).switchActivity("home",intent,R.anim.push_left_in, R.anim.push_left_out);
			}else if(object instanceof TabSearchGroup){
				((TabSearchGroup)BestItemActivity.this.getParent()).switchActivity("search",intent,R.anim.push_left_in, R.anim.push_left_out);
			}
			
		}
	}
	
	View.OnClickListener clicklistener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.title_bt_back:
				back();
				break;

			default:
				break;
			}
		}
	};

	class BestAsyncTask extends AsyncTask<Void, Void, Map<String,List<Map<String,String>>>>{
		
		public BestAsyncTask(Context context){
		
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
		}
		@Override
		protected Map<String, List<Map<String, String>>> doInBackground(Void... params) {
			HttpClientTool tool = new HttpClientTool();
			try {
				// A missing field in any data entry throws a JSONException, caught below, so one
				// bad entry drops the whole list and null is returned.
				String reponse = tool.get("http://service.example/webservice_iphone.php", new BasicNameValuePair("fun","get_best_item"));
				if (reponse!=null) {
					JSONObject jsonObject = new JSONObject(reponse);
					if (jsonObject!=null) {
						// Result shape: items maps to a list holding one map per data entry, with
						// keys id, name, intro, imagename and adver_id.
						Map<String,List<Map<String,String>>> map = new HashMap<String, List<Map<String,String>>>();
						JSONArray jsonArray = null;
						JSONObject object = null;
						jsonArray = jsonObject.getJSONArray("data");
						if (jsonArray!=null) {
							if(jsonArray!=null){
								List<Map<String, String>> itemsList = new ArrayList<Map<String, String>>();
								for(int i = 0; i < jsonArray.length(); i++){
									object = jsonArray.getJSONObject(i);
									if (object!=null) {
										Map<String, String> itemMap = new HashMap<String, String>();
										itemMap.put("id", object.getString("id"));
										itemMap.put("name", object.getString("name"));
										itemMap.put("intro", object.getString("intro"));
										itemMap.put("imagename", object.getString("imagename"));
										itemMap.put("adver_id", object.getString("adver_id"));
										itemsList.add(itemMap);
									}
								}
								map.put("items", itemsList);
								return map;
							}
							return map;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(Map<String,List<Map<String,String>>> result) {
			super.onPostExecute(result);
			if (result!=null) {
				// itemList now refers to the same list the adapter holds.
				itemList = result.get("items");
				adapter = new BestItemAdapter(BestItemActivity.this, itemList);
				listView.setAdapter(adapter);
				linearLayoutProgress.setVisibility(View.GONE);
			}
			
		}
	}
	
	/**
	 * 精选
	 *
	 */
	class BestItemAdapter extends BaseAdapter{

		private LayoutInflater inflater;
		private List<Map<String, String>> list;
		private ImageLoader imageLoader;
		
		/**
		 * The ImageLoader is given list_default, the same placeholder getView uses when an item
		 * has no image.
		 */
		public BestItemAdapter(Context context,List<Map<String, String>> list ){
			this.list = list;
			inflater = LayoutInflater.from(context);
			imageLoader = new ImageLoader(context, R.drawable.list_default);
		}
		
		/**
		 * Appends in place to the list the adapter shows; nothing happens if either list is null.
		 */
		public void addmoreData(List<Map<String, String>> mlist){
			if(list != null && mlist != null)
				list.addAll(mlist);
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
			// The position doubles as the row id, which onListItemClick checks.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A recycled row already carries its ViewHolder as tag, so findViewById runs only when
			// a new row is inflated.
			if(convertView!=null){
				holder = (ViewHolder) convertView.getTag();
			}else{
				//填充布局
				convertView = inflater.inflate(R.layout.layout_list_item, null);
				holder = new ViewHolder();
				
				holder.id = (TextView)convertView.findViewById(R.id.item_id);
				holder.name = (TextView)convertView.findViewById(R.id.name);
				holder.detail = (TextView)convertView.findViewById(R.id.detail);
				holder.img = (ImageView)convertView.findViewById(R.id.img);
				
				convertView.setTag(holder);
			}
			
			//显示图片
			if(list.get(position).get("imagename") != null && !"".equals(list.get(position).get("imagename"))){
				// imagename is a path relative to the service host and is appended to its base
				// address.
				imageLoader.displayImage("http://service.example/" + list.get(position).get("imagename"), holder.img);
				
			}else{
				holder.img.setImageResource(R.drawable.list_default);
			}
			holder.id.setText(list.get(position).get("id"));
			holder.name.setText(list.get(position).get("name"));
			String invest = list.get(position).get("intro");
			if(invest!=null&&!"".equals(invest)){
				SpannableStringBuilder style = new SpannableStringBuilder(invest);
				// 前5个字符之后的部分着色
				if(invest.length() > 5){
					// SPAN_EXCLUSIVE_INCLUSIVE also extends the color to any text later appended
					// at the end.
					style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.jiner)),5,invest.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				}
				
				holder.detail.setText(style);
			}else{
				holder.detail.setText("");
			}
			return convertView;
		}
		
	}
	
	/**
	 * Holds a row's views so getView can refill them without searching the layout again.
	 */
	static class ViewHolder{
		TextView id;
		TextView name;
		TextView detail;
		ImageView img;
	}
	
	private void back(){
		// Precondition: the parent is a BaseGroup, otherwise the cast fails.
		BaseGroup parent = (BaseGroup)getParent();
		parent.back();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes Back so the activity is not finished by default, and the group
		// handles navigation.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			back();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
