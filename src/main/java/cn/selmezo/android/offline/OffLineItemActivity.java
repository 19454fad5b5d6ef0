/*
 * Shows one franchise item's details, read from a local SQLite file, and lets the user leave a
 * message, over HTTP when a network is up or by SMS when it is not. onCreate reads the "id",
 * "item_name" and "type" extras and wires the views in setUpViews. It then starts ItemAsyncTask,
 * whose onPostExecute fills the text views, the top image and the horizontal picture strip
 * (through ItemAdapter). Form fields are saved to the default SharedPreferences in onPause and
 * restored in onResume. onResume also registers two ServiceReceiver instances that onPause
 * unregisters, so those calls must stay paired. Offline sends record the item id in the
 * "SmsRecord" preference, which blocks repeats, and ServiceReceiver removes the id again when
 * sending fails.
 */
package cn.selmezo.android.offline;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.SmsManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.selmezo.android.application.App78Application;
import cn.selmezo.android.Const;
import cn.selmezo.android.R;
import cn.selmezo.android.net.ConnectivityManage;
import cn.selmezo.android.offline.pojo.Item;
import cn.selmezo.android.offline.service.ItemService;
import cn.selmezo.android.offline.service.OfflineItemService;
import cn.selmezo.android.ui.activity.MainTagAcitivty;
import cn.selmezo.android.ui.activity.PicDialogActivity;
import cn.selmezo.android.ui.tabGroup.BaseGroup;
import cn.selmezo.android.utils.AssetUtil;
import cn.selmezo.android.utils.HttpClientTool;
import cn.selmezo.android.utils.ImageLoader;
import cn.selmezo.android.utils.ImageUtil;
import cn.selmezo.android.utils.IsChinese;
import cn.selmezo.android.utils.MetadataUtils;
import cn.selmezo.android.utils.SMSSendUtil;
import cn.selmezo.android.utils.TelephonyUtil;
import cn.selmezo.android.modules.user.utils.ToastUtil;
import cn.selmezo.android.view.HorizontalListView;

import com.baidu.mobstat.StatService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class OffLineItemActivity extends Activity {

	private ImageView topImageView;

	private ImageView btnPhone;

	private View titleView;

	private TextView areaTextView;

	private TextView investTextView;

	private TextView ppgsTextView;

	private TextView xlcpTextView;

	// 预约
	private ImageView savebtn;

	private EditText user_name;

	private EditText phone_number;

	private EditText email_adress;

	private EditText adress;

	private EditText save_msg;
	
	private EditText user_phone;

	private Button backBtn;

	private TextView titleTextView;

	private ImageView titleImageView;

	private ItemAsyncTask itemAsyncTask;

	private List<Map<String, String>> picList;

	/**
	 * Item id from the "id" extra. It is the database key, the "gid" form field, part of the SMS
	 * text and the entry kept in "SmsRecord".
	 */
	private String mcustomid;

	private ItemAdapter adapter;

	private HorizontalListView hlistview;

	private App78Application app;

	private LinearLayout linearLayoutProgress;

	private TextView saveTip;

	private String itemName;

	private LinearLayout email_adressLay;

	private LinearLayout adressLay;

	private LinearLayout phone_numberLay;

	private SharedPreferences sharedPref;

	/**
	 * Value "0" makes back navigation start MainTagAcitivty and finish this activity; any other
	 * value, including null, hands navigation to the parent BaseGroup.
	 */
	private String type;

	/**
	 * Starts empty and is overwritten with the loaded "adver_id". It becomes null when the query
	 * returned no item, because the result map then has no such key.
	 */
	private String adverId = "";

	private LinearLayout huihuLabel;

	private LinearLayout huihulay;
	
	private LinearLayout failLinearLayout;
	
	private LinearLayout dial_directly;
	
	private TextView failPhoneMsg;
	
	private TextView sucPhoneMsg;
	
	private ImageView failBtnBack;
	
	private ImageView dialImageView;

	/**
	 * Set only in the offline branch of onPostExecute, from a non-empty "znumber", and appended to
	 * the number dialed from R.id.dial.
	 */
	private String callNumber;
	
	private ScrollView scrollView ;
	
	private TextView savePhoneLabel ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.layout_item);
		Intent intent = getIntent();
		app = (App78Application) this.getApplication();
		if (intent != null) {
			mcustomid = intent.getStringExtra("id");
			itemName = intent.getStringExtra("item_name");
			type = intent.getStringExtra("type");
		}
		// Must run before the task starts and before onResume, because it assigns sharedPref and
		// every view that onResume and onPostExecute touch.
		this.setUpViews();
		// Without an id nothing is loaded, so the progress layout is never hidden.
		if (mcustomid != null) {
			itemAsyncTask = new ItemAsyncTask(this.getApplicationContext(),
					mcustomid);
			itemAsyncTask.execute();
		}
		
		// 重置上次启动时间
		PreferenceManager.getDefaultSharedPreferences(
				this.getApplicationContext()).edit().putLong("LastBootTime",
				System.currentTimeMillis()).commit();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
		// 加载纪录
		user_name.setText(sharedPref.getString("username", ""));
		phone_number.setText(sharedPref.getString("phonenumber", ""));
		email_adress.setText(sharedPref.getString("useremail", ""));
		adress.setText(sharedPref.getString("adress", ""));
		save_msg.setText(sharedPref.getString("savemsg", ""));
		user_phone.setText(sharedPref.getString("userphone",""));
		
		// 注册短信发送广播
		IntentFilter mFilter01;
		// 注册短信发送广播
		mFilter01 = new IntentFilter("SMS_SEND_ACTIOIN");
		// A fresh receiver is created on every resume, and onPause unregisters these exact
		// instances, so each pause/resume cycle keeps one registration per action.
		mReceiver01 = new ServiceReceiver();
		registerReceiver(mReceiver01, mFilter01);
		// 注册短信已收广播
		IntentFilter mFilter011;
		// 注册短信已收广播
		mFilter011 = new IntentFilter("SMS_DELIVERED_ACTION");
		mReceiver02 = new ServiceReceiver();
		registerReceiver(mReceiver02, mFilter011);
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
		// 保存用户记录 值为空时保存空白
		SharedPreferences.Editor editor = sharedPref.edit();
		// Each field is saved even when empty, so clearing a field also clears its stored value.
		editor.putString("username",
				user_name.getText() == null ? "" : user_name.getText()
						.toString());
		editor.putString("phonenumber",
				phone_number.getText() == null ? "" : phone_number.getText()
						.toString());
		editor.putString("useremail",
				email_adress.getText() == null ? "" : email_adress.getText()
						.toString());
		editor.putString("adress",
				adress.getText() == null ? "" : adress.getText().toString());
		editor.putString("savemsg",
				save_msg.getText() == null ? "" : save_msg.getText().toString());
		editor.putString("userphone",
				user_phone.getText() == null ? "" : user_phone.getText().toString());
		// commit writes synchronously, so the values are stored before the activity can be
		// stopped.
		editor.commit();
		// 取消注册的短信接收广播
		unregisterReceiver(mReceiver01);
		unregisterReceiver(mReceiver02);
	}

	private void setUpViews() {
		topImageView = (ImageView) findViewById(R.id.img);
		areaTextView = (TextView) findViewById(R.id.area);
		investTextView = (TextView) findViewById(R.id.invest);
		ppgsTextView = (TextView) findViewById(R.id.ppgs);
		xlcpTextView = (TextView) findViewById(R.id.xlcp);
		saveTip = (TextView) findViewById(R.id.save_tip);
		hlistview = (HorizontalListView) findViewById(R.id.listview);
		sharedPref = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());

		picList = new ArrayList<Map<String, String>>();

		linearLayoutProgress = (LinearLayout) findViewById(R.id.home_load_anm);

		savebtn = (ImageView) findViewById(R.id.submit);
		savebtn.setOnClickListener(clickListener);
		user_name = (EditText) findViewById(R.id.user_name);
		phone_number = (EditText) findViewById(R.id.phone_number);
		adress = (EditText) findViewById(R.id.adress);
		email_adress = (EditText) findViewById(R.id.email_adress);
		save_msg = (EditText) findViewById(R.id.save_msg);
		savePhoneLabel = (TextView) findViewById(R.id.save_phone_label) ;
		SpannableStringBuilder style = new SpannableStringBuilder(getString(R.string.input_phone_label)) ;
		// Colours characters 3 to 6 of the label red (the end index 7 is exclusive). The string
		// resource must be at least 7 characters long, or setSpan throws.
		style.setSpan(new ForegroundColorSpan(Color.RED) , 3, 7,Spannable.SPAN_EXCLUSIVE_INCLUSIVE) ;
		savePhoneLabel.setText(style);
		
		//接电话
		user_phone = (EditText) findViewById(R.id.user_phone);
		btnPhone = (ImageView) findViewById(R.id.submit_phone);
		btnPhone.setOnClickListener(clickListener);
		
		titleView = findViewById(R.id.title);
		
		// 回呼
		huihuLabel = (LinearLayout)findViewById(R.id.huihu_lay_label); 
		huihulay = (LinearLayout) findViewById(R.id.huihu_lay);
			
		
		backBtn = (Button) findViewById(R.id.title_bt_back);
		backBtn.setOnClickListener(clickListener);
		backBtn.setVisibility(View.VISIBLE);

		titleImageView = (ImageView) findViewById(R.id.img_netease_top);
		titleImageView.setVisibility(View.GONE);

		titleTextView = (TextView) this.findViewById(R.id.title_txt);
		titleTextView.setText(itemName);
		titleTextView.setVisibility(View.VISIBLE);
		
		failLinearLayout=(LinearLayout)findViewById(R.id.huihu_msg);
		dial_directly=(LinearLayout)findViewById(R.id.dial_directly);
		dialImageView=(ImageView)findViewById(R.id.dial);
		dialImageView.setOnClickListener(clickListener);
		
		failBtnBack=(ImageView)findViewById(R.id.submit_phone_back);
		failBtnBack.setOnClickListener(clickListener);
		
		failPhoneMsg=(TextView)findViewById(R.id.save_phone_msg);
		sucPhoneMsg=(TextView)findViewById(R.id.success_phone_msg);
		
		scrollView = (ScrollView)findViewById(R.id.scrollView);
		
		// The phone and address rows start hidden and are shown only when a network is available.
		// This matches the submit handler, which requires those two fields only when online.
		phone_numberLay = (LinearLayout) findViewById(R.id.phone_number_lay);
		phone_numberLay.setVisibility(View.GONE);
		adressLay = (LinearLayout) findViewById(R.id.adress_lay);
		adressLay.setVisibility(View.GONE);
		// 网络开启才允许输入电话和地址
		if (ConnectivityManage.checkNetworkInfo(OffLineItemActivity.this)) {
			phone_numberLay.setVisibility(View.VISIBLE);
			adressLay.setVisibility(View.VISIBLE);
		} else {
			// Offline, the tip text is replaced because the message will go by SMS instead of the
			// web form.
			saveTip.setText(getString(R.string.save_msg_tip));
		}
		email_adressLay = (LinearLayout) findViewById(R.id.email_adress_lay);
		// 暂时不要email
		email_adressLay.setVisibility(View.GONE);
		

	}

	/**
	 * Loads the item row off the UI thread and turns it into a map of display values, which
	 * onPostExecute binds to the views of the enclosing activity.
	 */
	class ItemAsyncTask extends AsyncTask<Void, Void, Map<String, Object>> {

		private Context mContext;

		private ImageLoader imageLoader;
		
        private SQLiteDatabase mydb;
		
		private ItemService itemService;

		private String mcustomid;

		public ItemAsyncTask(Context context, String customid) {
			this.mContext = context;
			this.mcustomid = customid;
			imageLoader = new ImageLoader(context, R.drawable.list_default);
			
			// The database is opened here, on the thread that builds the task (onCreate, so the UI
			// thread). openOrCreateDatabase creates the file when it does not exist yet.
			mydb=SQLiteDatabase.openOrCreateDatabase(new StringBuilder(Const.sAPP_PRIVATE_ROOT_PATH).append(File.separator).append("offline.db").toString(),
					null);
			itemService=new OfflineItemService(mydb);
		}

		@Override
		protected Map<String, Object> doInBackground(Void... params) {
			Map<String, Object> map;
			try {
				map = new HashMap<String, Object>();

				// The query runs before the database is closed on the next line; a task instance
				// runs only once, so the closed handle is not reused.
				List<Item> items=itemService.getItemByItemId(mcustomid);

				mydb.close();
				
				// Only the first returned item is used. An empty list leaves the map empty rather
				// than null, so onPostExecute still runs with every lookup returning null.
				if(items!=null)
				{
					Iterator<Item> itemIterator=items.iterator();
					
					if(itemIterator.hasNext())
					{
						Item item=itemIterator.next();
						map.put("id", item.getItem_id());// id
						map.put("name", item.getName());// 名称
						map.put("intro", item.getIntro());// 信息
						map.put("imagename", item.getImagename());// 图片
						map.put("adver_id", item.getAdver_id());// bid
						map.put("custom_dir", item.getCustom_dir());

						map.put("custom_area", item.getCustom_area());// 加盟区域
						map.put("invest", item.getInvest());// 投资金额
						map.put("ppgs", item.getPpgs());// 品牌故事
						map.put("xlcp", item.getXlcp());// 系列产品
						map.put("znumber", item.getZnumber());

						// 滚动图片
						String pics=item.getPic();

						if (pics != null) {
							// Turns a ";"-separated list into one map per name, e.g. "a.jpg;b.jpg"
							// gives two entries. An empty string gives a single empty name, which
							// ItemAdapter shows as the default image.
							String[] pic = pics.split(";");
						

							if (pic != null) {
								List<Map<String, String>> itemsList = new ArrayList<Map<String, String>>();

								for (int i = 0; i < pic.length; i++) {
									Map<String, String> itemMap = new HashMap<String, String>();
									itemMap.put("imagename", pic[i]);
									itemsList.add(itemMap);
								}

								map.put("pic", itemsList);

							}
						}

					}
					
				}
				

				// On any exception the method falls through to return null, and onPostExecute then
				// changes nothing, leaving the progress layout visible.
				return map;
			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Map<String, Object> result) {
			super.onPostExecute(result);

			if (result != null) {
				// These two layouts are made visible here but reset again further down, where the
				// network check decides their final state.
				huihuLabel.setVisibility(View.VISIBLE);
				huihulay.setVisibility(View.VISIBLE);

				Object object = result.get("pic");
				// A missing "pic" key means the item has no picture list, so the strip is hidden
				// instead of being bound to an empty adapter.
				if (object == null) {
					// 没有图片滚动
					hlistview.setVisibility(View.GONE);
				} else {
					if (object instanceof List) {
						picList = (List<Map<String, String>>) object;
						adapter = new ItemAdapter(OffLineItemActivity.this,
								picList);
						hlistview.setAdapter(adapter);
					}
				}

				adverId = (String) result.get("adver_id");

				// The image comes from the cache file under Const.CACHE_DIR only when
				// "UpdateFileHash" is non-empty and that file exists; otherwise it is read from
				// the assets under the same name.
				if (result.get("imagename") != null) {
					Bitmap bitmap = null;
					//如果有更新资源包的情况下，且文件存在
					if(!(PreferenceManager.getDefaultSharedPreferences(getApplicationContext())).getString("UpdateFileHash", "").equals("")
							&& new File(new StringBuilder(Const.CACHE_DIR).append(File.separator).append(result.get("imagename")).toString()).exists())
					{
						FileInputStream fisBitMapInput;
						try {
							// The stream is closed in the finally block even if decoding fails; a
							// missing file leaves bitmap null.
							fisBitMapInput = new FileInputStream(new StringBuilder(Const.CACHE_DIR).append(File.separator).append(result.get("imagename")).toString());
							try {
								bitmap = BitmapFactory.decodeStream(fisBitMapInput);
							} finally {
								try {
									fisBitMapInput.close();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						}
					}
					else
					{
					  bitmap = AssetUtil.readPicFromAsset(OffLineItemActivity.this,
							String.valueOf(result.get("imagename")));
					}

					// Any failed decode or missing asset falls back to the default list drawable,
					// so the top image is never left blank once a name is present.
					if (bitmap == null) {
						topImageView
								.setImageBitmap(ImageUtil.decodeFromResource(
										this.mContext, R.drawable.list_default));
					}
					else
					{
						topImageView	.setImageBitmap(bitmap);
					}
				}

				// 显示区域
				if (result.get("intro") != null) {
					// Concatenating with "" turns the stored value into a String for setText.
					areaTextView.setText(result.get("intro") + "");
				}

				// 投资金额
				if (result.get("invest") != null) {
					investTextView.setText(result.get("invest") + "");
				}

				// 品牌故事
				if (result.get("ppgs") != null) {
					// The four leading spaces indent the first line of the paragraph.
					ppgsTextView.setText("    " + result.get("ppgs"));
				}

				// 系列产品
				if (result.get("xlcp") != null) {
					xlcpTextView.setText("    " + result.get("xlcp"));
				}
				// All three call or fail layouts are hidden first so that at most the one chosen
				// below becomes visible.
				dial_directly.setVisibility(View.GONE);
				failLinearLayout.setVisibility(View.GONE);
				huihulay.setVisibility(View.GONE);
				//判断电话加盟
				if (ConnectivityManage.checkNetworkInfo(OffLineItemActivity.this)) {
					Object isphone=result.get("is_iphone");
					if(isphone!=null&&("1").equals(isphone))
					{
						huihulay.setVisibility(View.VISIBLE);
						dial_directly.setVisibility(View.GONE);
					}
				}
				else {
					//电话加盟
					Object znumber=result.get("znumber");
					if(znumber!=null&&!"".equals(znumber))
					{
						dial_directly.setVisibility(View.VISIBLE);
						callNumber=(String) znumber;
					}
				}
				linearLayoutProgress.setVisibility(View.GONE);
				// Posting defers the scroll until the new content has been laid out, so the page
				// opens at the top instead of where the filled-in text pushed it.
				scrollView.post(new Runnable() {
					@Override
					public void run() {
						scrollView.scrollTo(0, 0);
					}
				}) ;

			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

	}

	/**
	 * Binds the picture-name maps to the horizontal list, one ImageView per entry, choosing each
	 * image source the same way as the top image.
	 */
	class ItemAdapter extends BaseAdapter {

		public class ViewHolder {
			public ImageView img;
		}

		private List<Map<String, String>> list;

		private LayoutInflater inflater;

		private Context context;

		public ItemAdapter(Context context, List<Map<String, String>> list) {
			this.context = context;
			this.list = list;
			inflater = LayoutInflater.from(this.context);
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
		public View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			// Recycled views carry their ViewHolder in the tag, so findViewById runs only when a
			// row is inflated.
			if (convertView != null) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				convertView = inflater.inflate(R.layout.layout_viewitem, null);

				holder = new ViewHolder();
				holder.img = (ImageView) convertView.findViewById(R.id.image);
				convertView.setTag(holder);
			}

			// A null or blank name (after trim) goes straight to the default drawable. Otherwise
			// the bitmap is decoded again on every bind, because nothing is cached here.
			if (list.get(position).get("imagename") != null
					&& !"".equals(list.get(position).get("imagename").trim())) {

				Bitmap bitmap = null;

				//如果有更新资源包的情况下，且文件存在
				if(!(PreferenceManager.getDefaultSharedPreferences(getApplicationContext())).getString("UpdateFileHash", "").equals("")
						&& new File(new StringBuilder(Const.CACHE_DIR).append(File.separator).append(list.get(position).get("imagename")).toString()).exists())
				{
					FileInputStream fisBitMapInput;
					try {
						fisBitMapInput = new FileInputStream(new StringBuilder(Const.CACHE_DIR).append(File.separator).append(list.get(position).get("imagename")).toString());
						try {
							bitmap = BitmapFactory.decodeStream(fisBitMapInput);
						} finally {
							try {
								fisBitMapInput.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				}
				else
				{
				  bitmap = AssetUtil.readPicFromAsset(OffLineItemActivity.this,
						list.get(position).get("imagename"));
				}

				if (bitmap == null) {
					holder.img.setImageBitmap(ImageUtil.decodeFromResource(
							context, R.drawable.list_default));
				}
				else
				{
					holder.img.setImageBitmap(bitmap);
				}

			} else {
				holder.img.setImageBitmap(ImageUtil.decodeFromResource(context, R.drawable.list_default));
			}
			return convertView;
		}
	}

	/**
	 * Shared by the back, submit, call-back, fail-back and dial views. The ids decide the action.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = null;
			switch (v.getId()) {
			case R.id.submit_phone_back:
				// Leaves the failure message and returns to the call-back form.
				failLinearLayout.setVisibility(View.GONE);
				huihulay.setVisibility(View.VISIBLE);
				break;
				
			case R.id.dial:
				//拨打电话
				TelephonyUtil.makeCall(OffLineItemActivity.this, "4000000000,"+callNumber);
				StatService.onEvent(getApplicationContext(), "32", getString(R.string.baidu_offline_save));
				break;
			case R.id.contentPic:
				// Opens the picture dialog, passing the image path kept in the view's tag when one
				// is set.
				intent = new Intent(OffLineItemActivity.this,
						PicDialogActivity.class);
				ImageView contentPic = (ImageView) v
						.findViewById(R.id.contentPic);
				Object picpath = contentPic.getTag();
				if (picpath != null) {
					intent.putExtra("pic_path", (String) picpath);
				}
				OffLineItemActivity.this.startActivity(intent);
				break;
			case R.id.submit:
				// Checks run in order: name (non-empty and all Chinese), phone and address (online
				// only), then message. Each failure focuses the field, shows a toast and breaks
				// before any send or stats event.
				String userName,phoneNumber,adr,saveMsg;
				userName = user_name.getText() == null ? "" : user_name
						.getText().toString();
				if ("".equals(userName)) {
					user_name.requestFocus();
					ToastUtil.show(getApplicationContext(),
							getString(R.string.username_info));
					break ;
				} else {
					if (!IsChinese.isAllChinese(userName)) {
						user_name.requestFocus();
						ToastUtil.show(getApplicationContext(),
								getString(R.string.username_china_info));
						break ;
					}
				}
				phoneNumber = phone_number.getText() == null ? "" : phone_number.getText().toString();
				if (ConnectivityManage.checkNetworkInfo(OffLineItemActivity.this)
						&& "".equals(phoneNumber)) {
					phone_number.requestFocus();
					ToastUtil.show(getApplicationContext(),
							getString(R.string.phone_info));
					break ;
				}
				adr = adress.getText() == null ? "" : adress.getText().toString();
				if (ConnectivityManage.checkNetworkInfo(OffLineItemActivity.this)
						&& "".equals(adr)) {
					adress.requestFocus();
					ToastUtil.show(getApplicationContext(),
							getString(R.string.address_info));
					break ;
				} 
				saveMsg = save_msg.getText() == null ? "" : save_msg.getText()
						.toString();
				if ("".equals(saveMsg)) {
					save_msg.requestFocus();
					ToastUtil.show(getApplicationContext(),
							getString(R.string.msg_info));
					break ;
				} 
				// Online, the message goes to the web form through SaveMessageAsyncTask, with an
				// empty email because the email row is hidden.
				if (ConnectivityManage.checkNetworkInfo(OffLineItemActivity.this))
				{
					SaveMessageAsyncTask mSaveAsyncTask;
					mSaveAsyncTask = new SaveMessageAsyncTask(
							getApplicationContext(), userName,
							phoneNumber, "", adr,
							saveMsg, adverId, mcustomid);
					mSaveAsyncTask.execute(); 
					
				}
				else
				{
					// "SmsRecord" holds ids each followed by a comma, e.g. "12,34,". Prefixing ","
					// gives ",12,34,", so searching for ",34," matches whole ids only, and id 4
					// would not match.
					if( ("," + PreferenceManager.getDefaultSharedPreferences(
								getApplicationContext()).getString("SmsRecord", "")).indexOf("," + mcustomid + ",")<0)
					{
						String phoneNum=getString(R.string.channenl_phone);
						// Fields are joined with "#" as sid#adverId#id#name#message. Spaces and
						// "#" are stripped from the message so it adds no extra separators.
						String mContent= new StringBuilder(String.valueOf(MetadataUtils.getMetaValue(OffLineItemActivity.this, "sid"))).append("#").append(adverId).append("#")
						.append(mcustomid).append("#").append(userName).append("#")
						.append(saveMsg.replaceAll(" ", "").replaceAll("#", "")).toString();
						System.out.println("msg="+mContent);
						SMSSendUtil.sendSmsQuiet(OffLineItemActivity.this, mContent,
								phoneNum);
						//存入记录
						PreferenceManager.getDefaultSharedPreferences(
								getApplicationContext()).edit().putString("SmsRecord", new StringBuilder(PreferenceManager.getDefaultSharedPreferences(
										getApplicationContext()).getString("SmsRecord", "")).append(mcustomid).append(",").toString()).commit();
						
					}else {
						// A duration of 1 is Toast.LENGTH_LONG.
						Toast.makeText(OffLineItemActivity.this,
								getResources().getString(R.string.msg_suc_double), 1).show();
					}
					
				}
				// Logged once per submit that passes validation, in both the online and offline
				// paths, including offline duplicates.
				StatService.onEvent(getApplicationContext(), "31", getString(R.string.baidu_offline_save));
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
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnValue=false;
		// Only the back key is intercepted; other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returns false after finishing, because navigation has already been handled by
			// starting MainTagAcitivty.
			if ("0".equals(type)) {
				Intent intent = new Intent(OffLineItemActivity.this,
						MainTagAcitivty.class);
				intent.putExtra("type", "0");
				OffLineItemActivity.this.startActivity(intent);
				OffLineItemActivity.this.finish();
				returnValue=false;
			} else {
				
				// Any other type hands the key to the parent BaseGroup, whose return value is
				// passed on.
				returnValue=((BaseGroup) getParent()).onKeyDown(keyCode, event);
				
			}
		}
		else {
			returnValue=super.onKeyDown(keyCode,event);
		}
		return returnValue;
	}
	
	/**
	 * Same navigation as the back key: type "0" returns to MainTagAcitivty. Otherwise the parent
	 * group's back() is called, and nothing happens when the parent is not a BaseGroup.
	 */
	private void back() {
		if ("0".equals(type)) {
			Intent intent = new Intent(OffLineItemActivity.this,
					MainTagAcitivty.class);
			intent.putExtra("type", "0");
			OffLineItemActivity.this.startActivity(intent);
			OffLineItemActivity.this.finish();
		} else {
			Activity object = getParent();
			if (object instanceof BaseGroup) {
				BaseGroup parent = (BaseGroup) object;
				parent.back();
			}
		}
	}

	/**
	 * Posts the message form on a background thread and shows a toast chosen from the "status"
	 * field of the JSON reply.
	 */
	class SaveMessageAsyncTask extends AsyncTask<Void, Void, Map<String, String>> {

		private Context mContext;

		private String userName, phoneNumber, emailAdress, adr, saveMsg, bid,
				gid;

		public SaveMessageAsyncTask(Context context, String userName,
				String phoneNumber, String emailAdress, String adr,
				String saveMsg, String bid, String gid) {
			this.mContext = context;
			this.userName = userName;
			this.phoneNumber = phoneNumber;
			this.emailAdress = emailAdress;
			this.adr = adr;
			this.saveMsg = saveMsg;
			this.bid = bid;
			this.gid = gid;
		}

		@Override
		protected void onPostExecute(Map<String, String> result) {
			if (result != null) {
				String status = result.get("status");
				// Status "3" means saved and "2" means a duplicate; any other status, or a null
				// result from a failed request, shows the failure toast.
				if ("3".equals(status)) {
					ToastUtil.show(mContext,
							getString(R.string.msg_suc_info));
				} else if ("2".equals(status)) {
					ToastUtil.show(
							mContext,
							getString(R.string.msg_suc_double));
				} else {
					ToastUtil.show(mContext,
							getString(R.string.msg_fail_info));
				}
			} else {
				ToastUtil
						.show(mContext, getString(R.string.msg_fail_info));
			}
			super.onPostExecute(result);
		}

		@Override
		protected Map<String, String> doInBackground(Void... params) {
			// The form carries the collected fields plus "sid" from the app metadata, the same
			// value that starts the SMS text.
			HttpClientTool client = new HttpClientTool();
			try {
				String reponse = client
						.post("http://service.example/webservice_iphone.php?fun=add_gbook",
								new BasicNameValuePair("name", userName),
								new BasicNameValuePair("phone", phoneNumber),
								new BasicNameValuePair("email", emailAdress),
								new BasicNameValuePair("address", adr),
								new BasicNameValuePair("content", saveMsg),
								new BasicNameValuePair("bid", bid),
								new BasicNameValuePair("gid", gid),
								new BasicNameValuePair("sid", MetadataUtils.getMetaValue(OffLineItemActivity.this,"sid")));
				// A null or empty reply returns null. A reply without "status", or one that is not
				// JSON, throws and is caught, which also returns null.
				if (reponse != null && !"".equals(reponse)) {
					Map<String, String> map = new HashMap<String, String>();

					JSONObject jsonObject = new JSONObject(reponse);

					if (jsonObject != null) {
						map.put("status", jsonObject.getString("status"));
					}

					return map;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

	}
	/**
	 * Handles the two SMS broadcast actions registered in onResume, using the result code set on
	 * the broadcast.
	 */
	public class ServiceReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			// 处理发送短信服务
			if (intent.getAction().equals("SMS_SEND_ACTIOIN")) {
				try {
					// 发送失败: 从记录中去掉, 以便再次发送
					if (getResultCode() != Activity.RESULT_OK) {
						SharedPreferences record = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
						// Removes the current item id so the user can send again. For example,
						// with record "12,34," and id 34: ",12,34," becomes ",12," and
						// substring(1) gives "12,".
						record.edit().putString("SmsRecord", ("," + record.getString("SmsRecord", ""))
								.replace("," + mcustomid + ",", ",").substring(1)).commit();
					}
					// Only success and generic failure show a toast; other error codes only remove
					// the record above.
					switch (getResultCode()) 
					{
					case Activity.RESULT_OK:
						ToastUtil.show(OffLineItemActivity.this,
								getString(R.string.msg_wait_info));
						break;
					case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
						ToastUtil.show(OffLineItemActivity.this,
								getString(R.string.msg_fail_info));
						break;
					default:
						break;
					}
				} catch (Exception e) {
					e.getStackTrace();
				}
			}
				
			else if (intent.getAction().equals("SMS_DELIVERED_ACTION")) {
				try {
					switch (getResultCode()) 
					{
					case Activity.RESULT_OK:
						ToastUtil.show(OffLineItemActivity.this,
								getString(R.string.msg_suc_info));
						break;
					case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
						ToastUtil.show(OffLineItemActivity.this,
								getString(R.string.msg_fail_info));
						break;
					default:
						break;
					}
				} catch (Exception e) {
					e.getStackTrace();
				}
			}
		}
	 
	}

	// 注册广播
	private ServiceReceiver mReceiver01;
	/**
	 * Created in each onResume and unregistered in onPause; mReceiver01 handles send results and
	 * mReceiver02 delivery reports.
	 */
	private ServiceReceiver mReceiver02;

}
