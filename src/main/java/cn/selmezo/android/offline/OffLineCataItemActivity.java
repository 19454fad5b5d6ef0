/*
 * Lists the items of one offline category, which is passed as "id" and "item_name" intent extras,
 * and runs inside a tab group parent activity. onCreate builds the views and starts an AsyncTask.
 * The task opens the local offline.db, queries items by category id on a background thread, and
 * turns each Item into a string map. onPostExecute then hands those maps to the list adapter.
 * Tapping a row asks the parent group to switch to the item detail screen. Back, from the key or
 * the title button, is delegated to a BaseGroup parent.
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
import android.preference.PreferenceManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

import cn.selmezo.android.application.App78Application;
import cn.selmezo.android.Const;
import cn.selmezo.android.R;
import cn.selmezo.android.offline.pojo.Item;
import cn.selmezo.android.offline.service.ItemService;
import cn.selmezo.android.offline.service.OfflineItemService;
import cn.selmezo.android.ui.tabGroup.BaseGroup;
import cn.selmezo.android.ui.tabGroup.TabCategoryGroup;
import cn.selmezo.android.ui.tabGroup.TabHomeGroup;
import cn.selmezo.android.utils.AssetUtil;
import cn.selmezo.android.utils.ImageUtil;

import com.baidu.mobstat.StatService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OffLineCataItemActivity extends ListActivity {
	static final int SCROLL_ACTION = 0;
	private LinearLayout linearLayoutProgress;
	private ListView listView;
	/**
	 * Holds the row maps shown by the adapter. The task replaces it with the query result.
	 */
	private List<Map<String, String>> itemList;
	private CatagoryItemAdapter adapter;
	private CatagoryItemAsyncTask homeAsyncTask;
	private String id;
	private String itemName;// 商品大类名字
	private Button back;

	private ImageView titleImageView;

	private TextView titleTextView;

	/**
	 * Page number passed to the task. onPostExecute builds a new adapter when it is 1 and appends
	 * otherwise.
	 */
	private int page = 1;


	App78Application app;

	View.OnClickListener clicklistener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case cn.selmezo.android.R.id.title_bt_back:
				back();
				break;

			}
		}
	};

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(cn.selmezo.android.R.layout.layout_list);
		app = (App78Application) getApplication();


		Intent intent = getIntent();
		// Either extra may be null when it is missing. A null id goes to the query as is, and a
		// null itemName leaves the title empty.
		if (intent != null) {
			id = intent.getStringExtra("id");
			itemName = intent.getStringExtra("item_name");
		}

		setUpViews();
		// setUpViews must run first, because onPostExecute uses listView and linearLayoutProgress,
		// which it assigns.
		homeAsyncTask = new CatagoryItemAsyncTask(getApplicationContext(), String.valueOf(page));
		homeAsyncTask.execute();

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

	// 初始化显示
	private void setUpViews() {

		itemList = new ArrayList<Map<String, String>>();

		listView = this.getListView();
		listView.setVisibility(View.VISIBLE);
		linearLayoutProgress = (LinearLayout) findViewById(cn.selmezo.android.R.id.home_load_anm);

		back = (Button) findViewById(cn.selmezo.android.R.id.title_bt_back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(clicklistener);

		titleImageView = (ImageView) findViewById(cn.selmezo.android.R.id.img_netease_top);
		titleImageView.setVisibility(View.GONE);
		titleTextView = (TextView) findViewById(cn.selmezo.android.R.id.title_txt);
		titleTextView.setText(itemName);
		titleTextView.setVisibility(View.VISIBLE);
	}

	private void finishFootView() {

	}

	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		// getItemId returns the position, so every adapter row passes this check.
		if (id >= 0) {
			TextView tv = (TextView) v.findViewById(cn.selmezo.android.R.id.item_id);
			TextView tv2 = (TextView) v.findViewById(cn.selmezo.android.R.id.name);

			Intent intent = new Intent(this, OffLineItemActivity.class);

			// Reads the id and name from the row's own TextViews, which getView filled from the
			// map, and passes them on under the same extra keys this screen reads.
			intent.putExtra("id", tv.getText() == null ? "" : tv.getText().toString());
			intent.putExtra("item_name", tv2.getText() == null ? "" : tv2.getText().toString());

			// The tag passed to switchActivity depends on which group hosts this screen: "home"
			// for TabHomeGroup and "type" for TabCategoryGroup. Under any other parent the tap
			// does nothing.
			Activity parentActivity = getParent();
			if (parentActivity instanceof TabHomeGroup) {
				((TabHomeGroup) getParent()).switchActivity("home", intent, R.anim.push_left_in, R.anim.push_left_out);
			}

			if (parentActivity instanceof TabCategoryGroup) {
				((TabCategoryGroup) getParent()).switchActivity("type", intent, R.anim.push_left_in, R.anim.push_left_out);
			}

		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// The back key is always consumed here, even when there is no BaseGroup parent to go back
		// through.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			result = true;
			back();
		} else
			result = super.onKeyDown(keyCode, event);
		return result;
	}

	// 从上一个界面回退
	private void back() {
		Activity parentActivity = getParent();
		// Navigation is owned by the parent group, so without a BaseGroup parent back() has no
		// effect.
		if (parentActivity instanceof BaseGroup) {
			BaseGroup bg = (BaseGroup) parentActivity;
			bg.back();
		}
	}

	class CatagoryItemAsyncTask extends AsyncTask<Void, Void, Map<String, List<Map<String, String>>>> {

		/**
		 * These field initialisers run when the task is constructed in onCreate, so the database
		 * is opened on the calling thread before execute.
		 */
		private SQLiteDatabase mydb = SQLiteDatabase.openOrCreateDatabase(Const.sAPP_PRIVATE_ROOT_PATH + File.separator + "offline.db", null);
		private ItemService itemService = new OfflineItemService(mydb);

		public CatagoryItemAsyncTask(Context context, String page) {

		}

		@Override
		protected Map<String, List<Map<String, String>>> doInBackground(Void... params) {

			try {
				Map<String, List<Map<String, String>>> map = new HashMap<String, List<Map<String, String>>>();

				// 获取数据
				List<Item> items = itemService.getItemByCataId(id);
				// The connection is closed right after the single query, so each task instance
				// serves one load.
				mydb.close();

				// When the query returns null, the returned map has no "items" key.
				if (items != null) {

					List<Map<String, String>> itemsList = new ArrayList<Map<String, String>>();
					Map<String, String> subMap = null;

					for (Item item : items) {
						subMap = new HashMap<String, String>();
						subMap.put("id", item.getItem_id());
						subMap.put("name", item.getName());
						subMap.put("intro", item.getIntro());
						subMap.put("imagename", item.getImagename());
						subMap.put("adver_id", item.getAdver_id());
						subMap.put("big_imagename", item.getBig_imagename());

						subMap.put("invest", item.getInvest());

						itemsList.add(subMap);
					}

					map.put("items", itemsList);

				}

				// Returns the map even when it is empty. null is returned only when an exception
				// was thrown.
				return map;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Map<String, List<Map<String, String>>> result) {
			super.onPostExecute(result);

			// On a null result the progress view stays visible and the list is left untouched.
			if (null != result) {

				itemList = (List<Map<String, String>>) result.get("items");

				if (page == 1) {
					adapter = new CatagoryItemAdapter(OffLineCataItemActivity.this, itemList);
					listView.setAdapter(adapter);

				} else {
					adapter.addmoreData(itemList);
				}

				// The loading indicator is hidden only after a non-null result.
				linearLayoutProgress.setVisibility(View.GONE);

			}
			finishFootView();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
	}

	class CatagoryItemAdapter extends BaseAdapter {

		private Context context;

		private List<Map<String, String>> list;

		private LayoutInflater inflater;

		public CatagoryItemAdapter(Context context, List<Map<String, String>> list) {

			this.context = context;
			this.list = list;
			this.inflater = LayoutInflater.from(context);
		}

		/**
		 * Appends in place to the list the adapter was built with. Nothing is added when either
		 * list is null.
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
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			HomeViewHolder holder = null;

			// A recycled row already carries its HomeViewHolder in the tag, so the lookups are
			// skipped. Every field below is set again each time, so no old values stay behind.
			if (convertView != null) {
				holder = (HomeViewHolder) convertView.getTag();
			} else {
				convertView = inflater.inflate(cn.selmezo.android.R.layout.layout_list_item, null);
				holder = new HomeViewHolder();
				holder.id = (TextView) convertView.findViewById(cn.selmezo.android.R.id.item_id);
				holder.name = (TextView) convertView.findViewById(cn.selmezo.android.R.id.name);
				holder.detail = (TextView) convertView.findViewById(cn.selmezo.android.R.id.detail);
				holder.img = (ImageView) convertView.findViewById(cn.selmezo.android.R.id.img);

				convertView.setTag(holder);
			}

			// A null or empty "imagename" goes straight to the list_default picture.
			if (list.get(position).get("imagename") != null && !"".equals(list.get(position).get("imagename"))) {
				Bitmap bitmap = null;

				// 是否下载了用于更新的zip包
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
				// A non-empty "UpdateFileHash" preference means an update package was downloaded,
				// so the cache directory is checked before the bundled assets.
				String oldzipMD5Hash = prefs.getString("UpdateFileHash", "");

				if (!oldzipMD5Hash.equals("")) {
					// 如果SDCARD存在对应的文件,那么读取SDCARD中的，如果没有，则读取assets中的
					File picAsset = new File(Const.CACHE_DIR + File.separator + list.get(position).get("imagename"));
					if (picAsset.exists()) {
						FileInputStream fisBitMapInput;
						try {
							fisBitMapInput = new FileInputStream(Const.CACHE_DIR + File.separator + list.get(position).get("imagename"));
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
					} else {
						bitmap = AssetUtil.readPicFromAsset(OffLineCataItemActivity.this, (String) list.get(position).get("imagename"));
					}
				} else {
					bitmap = AssetUtil.readPicFromAsset(OffLineCataItemActivity.this, (String) list.get(position).get("imagename"));
				}
				// Any failed load, whether the file is missing, the stream cannot be read or the
				// asset cannot be decoded, leaves bitmap null and shows the default picture.
				if (null == bitmap) {
					holder.img.setImageBitmap(ImageUtil.decodeFromResource(context, cn.selmezo.android.R.drawable.list_default));
				} else {
					holder.img.setImageBitmap(bitmap);
				}

			} else {
				holder.img.setImageBitmap(ImageUtil.decodeFromResource(context, cn.selmezo.android.R.drawable.list_default));
			}
			
			holder.id.setText((String) list.get(position).get("id"));
			holder.name.setText((String) list.get(position).get("name"));

			// 从第6个字符起的投资金额部分显示为不同颜色
			String invest = (String) list.get(position).get("invest");
			if (invest != null && !"".equals(invest)) {
				SpannableStringBuilder builder = new SpannableStringBuilder(invest);
				ForegroundColorSpan blackSpan = new ForegroundColorSpan(getResources().getColor(cn.selmezo.android.R.color.jiner));

				// Math.min keeps the start within the string. For "abcdefgh" (length 8) the span
				// covers indices 5 to 8, the last three characters. For "abc" (length 3) it runs
				// from 3 to 3 and colours nothing. EXCLUSIVE_INCLUSIVE lets text added at the end
				// take the colour.
				builder.setSpan(blackSpan, Math.min(5, invest.length()), invest.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				holder.detail.setText(builder);
			} else {
				holder.detail.setText("");
			}

			return convertView;
		}
	}

	/**
	 * Caches a row's child views in the row's tag, so getView looks them up only when it inflates
	 * a new row.
	 */
	static class HomeViewHolder {
		public TextView id;
		public TextView name;
		public TextView detail;
		public ImageView img;

	}
}
