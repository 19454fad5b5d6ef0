/*
 * Shows an about page: a header with a message text above a list of department phone numbers, both
 * loaded from a web service. onCreate builds the views, then either shows a network error at once
 * or starts AboutAsyncTask. Its doInBackground fetches and parses JSON into a map, and
 * onPostExecute fills the header and list on the UI thread. Tapping a number row starts a phone
 * call, and Back is handed to the hosting BaseGroup.
 */
package cn.selmezo.android.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.net.ConnectivityManage;
import cn.selmezo.android.ui.tabGroup.BaseGroup;
import cn.selmezo.android.utils.HttpClientTool;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 关于我们
 */
public class AboutActivity extends Activity {
	protected static final String TAG = "AboutActivity";
	private Button backBtn;
	private LinearLayout backLayout;	
	private ImageView titleImageView;
	private TextView titleTextView;
	private LinearLayout linearLayoutProgress;
	private TextView aboutContentTextView;
	private ListView listView;
	private View head;
	private TextView item_not_exit;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.layout_about);
		
		// initView must run before the network check, because the error branch uses item_not_exit
		// and linearLayoutProgress, which it assigns.
		initView();
		
		// Without a connection no request is made: the error text replaces the progress view and
		// onCreate returns early.
		if(!ConnectivityManage.checkNetworkInfo(getApplicationContext())){
			item_not_exit.setText(getString(R.string.net_info));
			item_not_exit.setVisibility(View.VISIBLE);
			linearLayoutProgress.setVisibility(View.GONE);
			return;
		}
		
		
		
		AboutAsyncTask asyncTask=new AboutAsyncTask(getApplicationContext());
		asyncTask.execute();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with StatService.onPause in onPause, so each visit to the page is reported with a
		// start and an end.
		StatService.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
	
	private void initView(){
		linearLayoutProgress=(LinearLayout)findViewById(R.id.about_load_anm);
		backBtn=(Button)findViewById(R.id.title_bt_back);
		backBtn.setVisibility(View.INVISIBLE);
		titleImageView=(ImageView)findViewById(R.id.img_netease_top);
		titleImageView.setVisibility(View.GONE);
		titleTextView=(TextView)findViewById(R.id.title_txt);
		titleTextView.setText(R.string.tab_category_about);
		titleTextView.setVisibility(View.VISIBLE);
		
		listView =(ListView)findViewById(R.id.phone_list);
		listView.setOnItemClickListener(listener);
		// The header is inflated with no parent and added before any adapter is set, since older
		// platform versions reject addHeaderView after setAdapter.
		head=LayoutInflater.from(this).inflate(R.layout.layout_about_headr, null);
		aboutContentTextView=(TextView)head.findViewById(R.id.about_content);
		
		listView.addHeaderView(head);
		backLayout = (LinearLayout) findViewById(R.id.back_lay);
		backLayout.setVisibility(View.GONE);
		item_not_exit = (TextView) findViewById(R.id.item_not_exit);
	}
	
	
	AdapterView.OnItemClickListener listener=new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {
			// Header rows report id -1 through the header-wrapping adapter, so tapping the message
			// header dials nothing and only phone rows pass.
			if(id>=0){
				TextView numTextView = (TextView)v.findViewById(R.id.number);
				// 调用系统拨号程序
				Intent intent = new Intent(Intent.ACTION_CALL);
				// The number comes from the row's number TextView, which the SimpleAdapter fills
				// from the phone entry's number field.
				intent.setData(Uri.parse("tel:"+numTextView.getText()));
				startActivity(intent);
			}
		}
		
	};
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes Back and stops the default finish, so the hosting BaseGroup
		// decides which screen to show.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			back();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private void back(){
		// Precondition: this activity runs inside a BaseGroup, otherwise the cast fails.
		BaseGroup parent = (BaseGroup)getParent();
		parent.back();
	}
	
	class AboutAsyncTask extends AsyncTask<Void, Void, Map<String,Object>>{
		
		public AboutAsyncTask(Context context){
			
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected Map<String, Object> doInBackground(Void... params) {
			HttpClientTool tool = new HttpClientTool();
			try {
				// Any network or JSON failure throws into the catch below and yields null,
				// including a missing message, phone, dep, number or type field.
				String reponse = tool.get("http://service.example/webservice_iphone.php", new BasicNameValuePair("fun","get_message_news" ));
				if (reponse!=null) {
					// Result shape: message maps to a String, and phone maps to a list of maps
					// with keys dep, number and type, one per array entry.
					Map<String, Object> map = new HashMap<String, Object>();
					JSONObject jsonObject = new JSONObject(reponse);
					if (jsonObject!=null) {
						map.put("message", jsonObject.getString("message"));
						JSONObject object = null;
						JSONArray jsonPhone = jsonObject.getJSONArray("phone");
						List<Map<String, String>> itemsList = new ArrayList<Map<String, String>>();
						for(int i = 0; i < jsonPhone.length(); i++){
							object = jsonPhone.getJSONObject(i);
							if (object!=null) {
								Map<String, String> itemMap = new HashMap<String, String>();
								itemMap.put("dep", object.getString("dep"));
								itemMap.put("number", object.getString("number"));
								itemMap.put("type", object.getString("type"));
								itemsList.add(itemMap);
							}
						}
						map.put("phone", itemsList);
						return map;
					}
					return map;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// A null result means the request or the parsing failed. onPostExecute then hides
			// the progress view and shows the error message.
			return null;
		}
		
		@Override
		protected void onPostExecute(Map<String, Object> result) {
			super.onPostExecute(result);
			if (result!=null) {
				// Four leading spaces indent the first line of the message text.
				aboutContentTextView.setText("    "+result.get("message"));
				Object object = result.get("phone");
				if (object instanceof List<?>) {
					List<Map<String, String>> itemList =(List<Map<String, String>>) object;
					if (itemList!=null) {
						// number is bound twice, to number_style and to number; the click listener
						// reads the number view.
						SimpleAdapter adapter =new SimpleAdapter(AboutActivity.this, itemList,
								R.layout.layout_about_item, new String[]{"dep", "number","number"},new int[]{R.id.message_label, R.id.number_style,R.id.number});
						listView.setAdapter(adapter);
					}
				}
				linearLayoutProgress.setVisibility(View.GONE);
			} else {
				item_not_exit.setText(getString(R.string.net_info));
				item_not_exit.setVisibility(View.VISIBLE);
				linearLayoutProgress.setVisibility(View.GONE);
			}
			
		}
	}
	
}
