/*
 * Builds a search screen shown inside a tab group: a free-text field plus area and category
 * spinners whose choices are fetched once from a web service. onCreate sets up the views and, when
 * the network is up, starts ConditionAsyncTask, which parses the JSON lists off the main thread
 * and then appends names to the spinner lists and name-to-id maps. The item-selected listeners
 * turn a chosen name back into an id held in cityId or industryId. The search button packs the
 * text and these ids into an Intent for SearchResultActivity, and the back key is handed to the
 * enclosing group.
 */
package cn.selmezo.android.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.net.ConnectivityManage;
import cn.selmezo.android.ui.tabGroup.BaseGroup;
import cn.selmezo.android.ui.tabGroup.TabSearchGroup;
import cn.selmezo.android.utils.HttpClientTool;
import cn.selmezo.android.utils.StringUtils;
import cn.selmezo.android.modules.user.utils.ToastUtil;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 搜索
 */

public class SearchActivity extends Activity{
	private EditText itemEditText;
	/**
	 * Spinner labels; index 0 is the placeholder added in setUpViews and server names are appended
	 * after it, so a spinner position indexes this list directly.
	 */
	private List<String> areaList;
	private List<String> industryList;
	private Spinner selectAreaSpinner;
	private Spinner selectClassficSpinner; 
	private List<Map<String, String>> areaMapList;
	private List<Map<String, String>> induMapList;
	/**
	 * Maps each area name shown in the spinner to its server id; filled in onPostExecute and read
	 * by arealistener. Repeated names collapse into one key, with the later id kept.
	 */
	private Map<String, String> areaMap = new HashMap<String, String>();
	private Map<String, String> industryMap = new HashMap<String, String>();
	private String item;
	/**
	 * Stays "0" and is sent as-is until a selection is reported, because the listeners are
	 * attached only once the data has loaded.
	 */
	private String cityId = "0";// 所选区域Id
	private String industryId = "0";// 所选分类Id
	private String industry;
	private ImageView searchItemBtn;
	private ImageView spinerArrorImageView;
	private ImageView spinerArrorCatImageView;
	private Button backBtn;
	private ImageView titleImageView;
	private TextView titleTextView;
	private LinearLayout backLayout;
	private ConditionAsyncTask conditionAsyncTask;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflates with the parent activity as context, so this activity must be started inside a
		// parent; getParent() is also cast later.
		View views = LayoutInflater.from(getParent()).inflate(R.layout.layout_search, null);
		setContentView(views);
		setUpViews();
		setUpListeners();	
		
		// Fetch only when online; otherwise the spinners keep just the placeholder and both ids
		// stay "0".
		if (ConnectivityManage.checkNetworkInfo(getApplicationContext())) {
			conditionAsyncTask = new ConditionAsyncTask(getApplicationContext());
			conditionAsyncTask.execute();
		}
		
	}
	protected void onResume(){
		super.onResume();
		StatService.onResume(this);//百度统计控件
		
	}
	
	protected void onPause(){
		super.onPause();
		StatService.onPause(this);//百度统计控件
	}

	public boolean onKeyDown(int keyCode, KeyEvent event){
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is forwarded to the hosting BaseGroup, which decides what back does; the cast
			// fails if the parent is any other type.
			return ((BaseGroup)getParent()).onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);

	}
	private void setUpViews(){
		
		areaMapList = new ArrayList<Map<String,String>>();
		induMapList = new ArrayList<Map<String,String>>();
		areaList = new ArrayList<String>();
		industryList = new ArrayList<String>();
		selectAreaSpinner = (Spinner) findViewById(R.id.spinner_area);
	    // Placeholder goes in first so the spinner is not empty before the server lists arrive.
	    areaList.add(getString(R.string.select_hit_label));
		ArrayAdapter<String> areaAdapter = new ArrayAdapter<String>(this,
	              android.R.layout.simple_spinner_item, areaList);
	    areaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		selectAreaSpinner.setAdapter(areaAdapter);
		selectClassficSpinner = (Spinner) findViewById(R.id.spinner_classfic);
		industryList.add(getString(R.string.select_hit_label));
	    ArrayAdapter<String> industryAdapter = new ArrayAdapter<String>(this,
	              android.R.layout.simple_spinner_item, industryList);
	    industryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    selectClassficSpinner.setAdapter(industryAdapter);
	    searchItemBtn = (ImageView)findViewById(R.id.search_item);
	    spinerArrorImageView = (ImageView)findViewById(R.id.spinner_area_arror);
	    spinerArrorCatImageView = (ImageView)findViewById(R.id.spinner_category_arror);
	    itemEditText = (EditText)findViewById(R.id.item_name);
	    backBtn = (Button)findViewById(R.id.title_bt_back);
	    // The shared title bar is set up for a top-level tab: no back button, logo or back area,
	    // only the search title text.
	    backBtn.setVisibility(View.INVISIBLE);
	    titleImageView = (ImageView)findViewById(R.id.img_netease_top);
	    titleImageView.setVisibility(View.GONE);
	    titleTextView = (TextView)findViewById(R.id.title_txt);
	    titleTextView.setText(R.string.tab_category_search);
	    titleTextView.setVisibility(View.VISIBLE);
	    backLayout = (LinearLayout)findViewById(R.id.back_lay);
	    backLayout.setVisibility(View.GONE);
	   
	}
	
	private void setUpListeners(){
		// One listener serves all three views and dispatches on view id; the arrow images act as
		// triggers for their spinners.
		searchItemBtn.setOnClickListener(btnClickListener);
		spinerArrorImageView.setOnClickListener(btnClickListener);
		spinerArrorCatImageView.setOnClickListener(btnClickListener);
	}
	
	AdapterView.OnItemSelectedListener arealistener = new AdapterView.OnItemSelectedListener() { 
		public void onItemSelected(AdapterView<?> adapter, View view,  
		int position, long id) { 	
			selectAreaSpinner.requestFocus();
			// Position to name to id: with areaList ["placeholder", "A"], position 1 gives "A" and
			// then its id from areaMap. Position 0 gives the placeholder, which is not a key, so
			// cityId becomes null and the search leaves out the cityId extra.
			cityId =  areaMap.get(areaList.get(position)); 
			
	    } 
	              
	   public void onNothingSelected(AdapterView<?> arg0) { 
	         // Do nothing. 
	   }
    };
    
	AdapterView.OnItemSelectedListener industrylistener = new AdapterView.OnItemSelectedListener() { 
		public void onItemSelected(AdapterView<?> adapter, View view,  
		int position, long id) { 	
			selectClassficSpinner.requestFocus();
			// The category name is kept as well as its id, because the search also passes the name
			// on.
			industry = industryList.get(position);
			industryId = industryMap.get(industry);
	    } 
	              
	   public void onNothingSelected(AdapterView<?> arg0) { 
	         // Do nothing. 
	   }
    };
	
    View.OnClickListener btnClickListener =  new View.OnClickListener() { 
        public void onClick(View v) {        	
                 switch (v.getId()) { 
                 case R.id.spinner_area_arror:
                	 // The arrow opens the spinner's dropdown through performClick only when the
                	 // network is up, and logs a click event with the statistics service.
                	 if(ConnectivityManage.checkNetworkInfo(SearchActivity.this)){
                		 selectAreaSpinner.performClick();
                		 //百度点击统计
                		 StatService.onEvent(SearchActivity.this.getApplicationContext(), "16", getString(R.string.baidu_search_area));
                	 }
                	 
                	 break;
                 case R.id.spinner_category_arror:
                	 if(ConnectivityManage.checkNetworkInfo(SearchActivity.this)){
                		 selectClassficSpinner.performClick();
                		 //百度点击统计 
                		 StatService.onEvent(SearchActivity.this.getApplicationContext(), "17", getString(R.string.baidu_search_item));
                	 }
                	 
                	 break;
                 case R.id.search_item:
                	 if (ConnectivityManage.checkNetworkInfo(getApplicationContext())) {
                		 // Requires the parent to be a TabSearchGroup, or the cast throws before
                		 // any search starts.
                		 TabSearchGroup parent = (TabSearchGroup)getParent();
 	                    Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
 	                    Editable it = itemEditText.getText();
 	                    // If getText() returns null, item keeps the text from the previous search.
 	                    if(it !=null) {
 	                    	item = it.toString();
 	                    }
 	                
 	                    // Each extra is added only when it has a value, so the results screen must
 	                    // handle any of them being absent.
 	                    if(item != null && !"".equals(item)){
 	                       intent.putExtra("item", item);
 	                    }         
 	                    if(cityId!=null && !"".equals(cityId)){
 	                    	intent.putExtra("cityId", cityId);
 	                    }
 	                    if(industryId!=null && !"".equals(industryId)){
 	                    	intent.putExtra("industryId",  industryId);
 	                    }
 	                    // The name is checked with StringUtils.isBlank, unlike the ids, which are
 	                    // only checked for null and the empty string.
 	                    if (!StringUtils.isBlank(industry)) {
							intent.putExtra("industry", industry);
						}
 	                    startActivity(intent);
 	    				// The slide animation applies to the transition just started, so it is
 	    				// called right after startActivity.
 	    				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    	//百度点击统计 
                        StatService.onEvent(SearchActivity.this.getApplicationContext(), "15", getString(R.string.baidu_search_btn));
	                } else {
	                	// Offline: no search is started and the user only sees a short toast.
	                	ToastUtil.showShort(SearchActivity.this, getString(R.string.net_info));
	                }
                    break;
                 default: 
                	 
                   	 break; 
                 } 
        } 
    };
    
  
    /**
     * Loads both option lists on a worker thread and returns a map whose "area" and "industries"
     * keys hold lists of id/name maps, or null when the fetch or parse fails.
     */
    class ConditionAsyncTask extends AsyncTask<Void, Void, Map<String, List<Map<String, String>>>> {
    	private Context mContext;
    	public ConditionAsyncTask(Context context){
    		mContext = context;
    	}
    	@Override
    	protected Map<String, List<Map<String, String>>> doInBackground(Void... params) {
    		Map<String, List<Map<String, String>>> map = null;
    		HttpClientTool client = new HttpClientTool();
    		try{
			    // Asks the service for the area and industry lists through the "fun" parameter; a
			    // null response ends the task with a null result.
			    String reponse = client.get("http://api.example/webservice_iphone.php", new BasicNameValuePair("fun", "get_area_industry_android"));
				if (reponse == null) {
					return null;
				}
				
				map = new HashMap<String, List<Map<String,String>>>();
				JSONObject object = new JSONObject(reponse);
				if (object != null) {
					// org.json's getJSONArray throws when the key is missing, and the catch below
					// then returns null for the whole result, so both spinners stay unfilled even
					// if only one list was absent.
					JSONArray itemsArray = object.getJSONArray("area");
					if (itemsArray != null) {
						List<Map<String, String>> itemsList = new ArrayList<Map<String, String>>();
						for(int i=0; i<itemsArray.length(); i++) {
							JSONObject item = itemsArray.getJSONObject(i);
							if (item != null) {
								Map<String, String> itemMap = new HashMap<String, String>();
								// getString also throws when a field is missing, so one malformed
								// entry discards everything parsed so far.
								itemMap.put("id", item.getString("id"));
								itemMap.put("cityname", item.getString("cityname"));
								itemsList.add(itemMap);
							}
						}
						map.put("area", itemsList);
					}
					
					JSONArray induArray = object.getJSONArray("industries");
					if (induArray != null) {
						List<Map<String, String>> adsList = new ArrayList<Map<String, String>>();
						for(int i=0; i<induArray.length(); i++) {
							JSONObject ad = induArray.getJSONObject(i);
							if (ad != null) {
								Map<String, String> adMap = new HashMap<String, String>();
								adMap.put("id", ad.getString("id"));
								adMap.put("industry", ad.getString("industry"));								
								adsList.add(adMap);
							}
						}
						map.put("industries", adsList);
					}
					
				}
				return map;
    		} catch (Exception e) {
				e.printStackTrace();
    		}
			
			return null;
    	}
		@Override
		protected void onPostExecute(Map<String, List<Map<String, String>>> result) {
			super.onPostExecute(result);
		
			// On null the spinners keep only the placeholder and no selection listeners are
			// attached.
			if (result == null) {
				return;
			}
			
			areaMapList = result.get("area");
			induMapList = result.get("industries");
			if (areaMapList != null) {
				for (Map<String, String> item : areaMapList) {
					// Names are appended after the placeholder, keeping positions aligned with
					// areaList and the lookup in arealistener.
					areaList.add(item.get("cityname"));	
					areaMap.put(item.get("cityname"), item.get("id"));
				}
				
				if (areaList != null) {
					// A new adapter is built over the filled list, and the listener is attached
					// only afterwards, so selection events are reported only once real data is
					// present.
					ArrayAdapter<String> areaAdapter = new ArrayAdapter<String>(SearchActivity.this,
				             android.R.layout.simple_spinner_item, areaList);
				    areaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					selectAreaSpinner.setAdapter(areaAdapter);
					selectAreaSpinner.setOnItemSelectedListener(arealistener);
				}	
			}
			
			if (induMapList != null) {
				for (Map<String, String> item : induMapList) {
					// Same filling as for areas: names go into industryList, and industryMap maps
					// each name to its id.
					industryList.add(item.get("industry"));
					industryMap.put(item.get("industry"), item.get("id"));
				}
				
				if (industryList != null) {
					ArrayAdapter<String> industryAdapter = new ArrayAdapter<String>(SearchActivity.this,
				             android.R.layout.simple_spinner_item, industryList);
					industryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					selectClassficSpinner.setAdapter(industryAdapter);
					selectClassficSpinner.setOnItemSelectedListener(industrylistener);
				}
				
			}
			
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
		}
    	
    }
    

}
