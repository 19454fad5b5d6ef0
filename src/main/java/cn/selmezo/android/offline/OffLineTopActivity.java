/*
 * Shows a paged list of items read from a local SQLite database, ten rows per page, and loads more
 * as the user scrolls to the bottom. onCreate builds the views and starts a TopAsyncTask for page
 * 1. Each task opens the database, reads one page on a background thread, closes the database and
 * turns each Item into a string map. onPostExecute creates the adapter for page 1 or appends later
 * pages, stores the adapter's row count in total and hides the loading views. Tapping a row hands
 * its id and name to the parent tab group, which opens a detail screen.
 */
package cn.selmezo.android.offline;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Spanned;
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

import cn.selmezo.android.application.App78Application;
import cn.selmezo.android.Const;
import cn.selmezo.android.R;
import cn.selmezo.android.offline.pojo.Item;
import cn.selmezo.android.offline.service.ItemService;
import cn.selmezo.android.offline.service.OfflineItemService;
import cn.selmezo.android.ui.tabGroup.BaseGroup;
import cn.selmezo.android.ui.tabGroup.TabTopGroup;
import cn.selmezo.android.utils.AssetUtil;
import cn.selmezo.android.utils.ImageLoader;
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

@SuppressWarnings("deprecation")
public class OffLineTopActivity extends ListActivity {
  static final int SCROLL_ACTION = 0;
  private TextView mFooterTextView = null;
  private ProgressBar mFooterProgressBar = null;
  /**
   * One-based page number. It is incremented before each further load, and onPostExecute reads it
   * to choose between creating the adapter and appending to it.
   */
  private int page = 1;
  private int pagesize = 10;
  private int total; // 数据总共行数
  private int lastTotal;// 上次行数
  private LinearLayout linearLayoutProgress;
  private View bottom;
  private List<Map<String, String>> itemList;
  /** The home async task. */
  private TopAsyncTask homeAsyncTask;
  private ListView listView;
  /** The adapter. */
  private TopAdapter adapter;

  private Button backBtn;
  private TextView titleTextView;

  private ImageView titleImageView;

  private App78Application app;

  /**
   * Set in onPreExecute and cleared in onPostExecute, both on the UI thread, so scrolling cannot
   * start a second load while one is running.
   */
  boolean isLoading = false;

  protected AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
        int visibleItemCount, int totalItemCount) {
      // load the next page once the end of the list is reached
      if (!isLoading && firstVisibleItem + visibleItemCount == totalItemCount
          && totalItemCount != 0 && lastTotal < total) {
        // Both totals start at 0, so no scroll load runs before page 1 returns. Example: page 1
        // gives 10 rows, so total is 10 and lastTotal is 0; reaching the end requests page 2 and
        // sets lastTotal to 10. If page 2 gives 4 rows, total becomes 14 and page 3 is tried. If
        // page 3 is empty or fails, total stays equal to lastTotal and no further pages are
        // requested.
        homeAsyncTask = new TopAsyncTask(getApplicationContext(),
            String.valueOf(++page));
        homeAsyncTask.execute();
        lastTotal = total;
      }
    }
  };

  /**
   * Holds a row's child views in the row's tag, so a recycled row skips the findViewById lookups.
   */
  static class ViewHolder {
    TextView id;
    TextView name;
    TextView detail;
    ImageView img;
  }

  /**
   * Keeps the list passed in rather than a copy. addmoreData grows that same list, so
   * notifyDataSetChanged must be called afterwards.
   */
  class TopAdapter extends BaseAdapter {
    private List<Map<String, String>> list;
    private Context context;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;

    public TopAdapter(final Context context, final List<Map<String, String>> list) {
      this.context = context;
      this.list = list;
      inflater = LayoutInflater.from(context);
      imageLoader = new ImageLoader(context, R.drawable.list_default);
    }

    /**
     * A null page, such as one from a task that found no items, is ignored.
     */
    public void addmoreData(final List<Map<String, String>> mlist) {
      if (list != null && mlist != null) {
        list.addAll(mlist);
      }
    }

    @Override
    public int getCount() {
      return list.size();
    }

    @Override
    public Object getItem(final int position) {
      return list.get(position);
    }

    @Override
    public long getItemId(final int position) {
      // The id is the position, so adapter rows always have non-negative ids.
      return position;
    }

    @Override
    public View getView(final int position, View convertView,
        final ViewGroup parent) {
      ViewHolder holder = null;
      // A recycled row already carries its holder; only new rows are inflated.
      if (convertView != null) {
        holder = (ViewHolder) convertView.getTag();
      } else {
        convertView = inflater.inflate(R.layout.layout_list_item, null);
        holder = new ViewHolder();
        holder.id = (TextView) convertView.findViewById(R.id.item_id);
        holder.name = (TextView) convertView.findViewById(R.id.name);
        holder.detail = (TextView) convertView.findViewById(R.id.detail);
        holder.img = (ImageView) convertView.findViewById(R.id.img);
        convertView.setTag(holder);
      }
      if (list.get(position).get("imagename") != null
          && !"".equals(list.get(position).get("imagename"))) {
          // Stays null if the cached file cannot be read, which leads to the default picture
          // below.
          Bitmap bitmap = null;
          FileInputStream fisBitMapInput;
          // prefer the cached image when an update has been downloaded, otherwise use the bundled asset
          if (!PreferenceManager.getDefaultSharedPreferences(
                  getApplicationContext()).getString("UpdateFileHash", "")
                  .equals("")&& new File(Const.CACHE_DIR
                  + File.separator + list.get(position).get("imagename"))
                  .exists()) {
              try {
                  fisBitMapInput = new FileInputStream(Const.CACHE_DIR
                          + File.separator + list.get(position).get("imagename"));
                  try {
                      bitmap = BitmapFactory.decodeStream(fisBitMapInput);
                  } finally {
                      // Closed in finally so the stream is released even if decoding throws.
                      fisBitMapInput.close();
                  }
              } catch (IOException e) {
                  e.printStackTrace();
              }
          } else {
              bitmap = AssetUtil.readPicFromAsset(OffLineTopActivity.this, list
                      .get(position).get("imagename"));
          }
        // A failed decode or a missing asset shows the default picture.
        if (bitmap == null) {
          holder.img.setImageBitmap(ImageUtil.decodeFromResource(context, R.drawable.list_default));
        } else {
          holder.img.setImageBitmap(bitmap);
        }
      } else {
        holder.img.setImageBitmap(ImageUtil.decodeFromResource(context, R.drawable.list_default));
      }
      holder.id.setText(list.get(position).get("id"));
      holder.name.setText(list.get(position).get("name"));
      String detail = list.get(position).get("invest");
      // A missing detail sets empty text, so a recycled row does not keep the previous row's
      // detail.
      if (detail != null && !"".equals(detail)) {
          SpannableStringBuilder style=new SpannableStringBuilder(detail);
          // Characters from index 5 to the end take the amount color; a shorter value gets none.
          // A 9-character value colors its last 4.
          style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.jiner)),Math.min(5, detail.length()),detail.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
          holder.detail.setText(style);
      } else {
        holder.detail.setText("");
      }

      return convertView;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  /**
   * setUpViews must run before the task starts, because onPreExecute and onPostExecute use bottom,
   * listView and linearLayoutProgress.
   */
  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_top);
    app = (App78Application) getApplication();

    setUpViews();
    homeAsyncTask = new TopAsyncTask(getApplicationContext(),
        String.valueOf(page));
    homeAsyncTask.execute();

  }

  /**
   * The result map holds the page's rows under the key "items". The constructor opens a database
   * handle on the calling thread and doInBackground closes it, so each task instance serves one
   * load only.
   */
  class TopAsyncTask extends AsyncTask<Void, Void, Map<String, List<Map<String, String>>>> {
    private SQLiteDatabase mydb;
    private Context mContext;
    private String mpage = "1";
    private ItemService itemService ;
    public TopAsyncTask(final Context context, final String page) {
      super();
      mpage = page;
      mContext = context;
        // openOrCreateDatabase creates an empty database file if none exists at this path.
        mydb = SQLiteDatabase.openOrCreateDatabase(Const.sAPP_PRIVATE_ROOT_PATH+File.separator+"offline.db", null);
        itemService = new OfflineItemService(mydb);
    }

    @Override
    protected Map<String, List<Map<String, String>>> doInBackground(
        final Void... params) {
      try {
        Map<String, List<Map<String, String>>> dataMap = new HashMap<String, List<Map<String, String>>>();
          List<Item> items;
          try {
              // A page string that is not numeric throws here, and the task then returns null.
              items =  itemService.gePagingItem(Integer.parseInt(mpage), pagesize);
          } finally {
              // The database is closed whether or not the query throws. Any exception still
              // reaches the outer catch.
              mydb.close();
          }
          // When the service returns null, the map stays empty and result.get("items") is null in
          // onPostExecute.
          if(items!=null){
              List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
              for (Item item:items){
                 Map<String, String> map =  new HashMap<String, String>();
                  map.put("id", item.getItem_id());
                  map.put("name", item.getName());
                  map.put("intro" ,item.getIntro());
                  map.put("imagename", item.getImagename());
                  map.put("adver_id", item.getAdver_id());
                  map.put("invest",item.getInvest());
                  dataList.add(map);
              }
              dataMap.put("items", dataList);
          }


        return dataMap;
      } catch (final Exception e) {
        // Any failure yields null. onPostExecute then only hides the loading views, and total is
        // left unchanged.
        e.printStackTrace();
        try {
          return null;
        } catch (final Exception e2) {
        }
      }
      return null;
    }

    @Override
    protected void onPostExecute(
        final Map<String, List<Map<String, String>>> result) {
      super.onPostExecute(result);
      isLoading = false;
      if (result != null) {
        itemList = result.get("items");
        // page already holds the number of the page just loaded, because the scroll listener
        // increments it before starting the task.
        if (page == 1) {
          adapter = new TopAdapter(OffLineTopActivity.this, itemList);
          listView.setAdapter(adapter);
        } else {
          adapter.addmoreData(itemList);
        }
        if (adapter != null) {
          // total is the number of rows loaded so far, not a count taken from the database. The
          // scroll listener compares it with lastTotal.
          total = adapter.getCount();
          adapter.notifyDataSetChanged();
        }
        
      }
      // The loading overlay and the footer are hidden either way.
      linearLayoutProgress.setVisibility(View.GONE);
      finishFootView();
    }

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      // The footer is shown for the duration of the load.
      bottom.setVisibility(View.VISIBLE);
      isLoading = true;
    }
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

  /**
   * Sets the up views.
   */
  private void setUpViews() {
    // Placeholder only; each successful load replaces it with that page's rows.
    itemList = new ArrayList<Map<String, String>>();
    listView = getListView();
    listView.setVisibility(View.VISIBLE);
    listView.setOnScrollListener(onScrollListener);
    linearLayoutProgress = (LinearLayout) findViewById(R.id.home_load_anm);
    // The footer is inflated without a parent and added before any adapter is set. On older
    // Android versions addFooterView must be called before setAdapter.
    bottom = LayoutInflater.from(this).inflate(R.layout.pulldown_footer, null);
    listView.addFooterView(bottom);
    mFooterProgressBar = (ProgressBar) findViewById(R.id.pulldown_footer_loading);
    mFooterTextView = (TextView) bottom.findViewById(R.id.pulldown_footer_text);
    mFooterTextView.setText(R.string.app_list_footer_loading);
    mFooterProgressBar.setVisibility(View.VISIBLE);
    // Hidden until a load starts.
    bottom.setVisibility(View.GONE);

    backBtn = (Button) findViewById(R.id.title_bt_back);
    backBtn.setVisibility(View.GONE);
    titleImageView = (ImageView) findViewById(R.id.img_netease_top);
    titleImageView.setVisibility(View.GONE);
    titleTextView = (TextView) findViewById(R.id.title_txt);
    titleTextView.setText(R.string.tab_category_top);
    titleTextView.setVisibility(View.VISIBLE);
  }

  @Override
  protected void onListItemClick(final ListView l, final View v,
      final int position, final long id) {
    super.onListItemClick(l, v, position, id);
    // The footer row is reported with id -1 by the list's header/footer wrapping adapter, so this
    // check skips taps on it.
    if (id >= 0) {
      // The id and name are read back from the tapped row's own TextViews, not from the data list.
      TextView item_id = (TextView) v.findViewById(R.id.item_id);
      TextView item_name = (TextView) v.findViewById(R.id.name);
      // The activity must run inside a TabTopGroup, otherwise this cast fails.
      final TabTopGroup parentActivity = (TabTopGroup) getParent();
      Intent intent = new Intent(this, OffLineItemActivity.class);
      intent.putExtra("id", item_id.getText() == null ? "" : item_id.getText().toString());
      intent.putExtra("item_name", item_name.getText() == null ? "" : item_name.getText().toString());
      parentActivity.switchActivity("toplist", intent,
          R.anim.push_left_in,
          R.anim.push_left_out);
    }

  }

  /**
   * Finish foot view.
   */
  private void finishFootView() {
    bottom.setVisibility(View.GONE);
  }

  @Override
  public boolean onKeyDown(final int keyCode, final KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // Back presses go to the hosting BaseGroup, so it can handle them for its child screens.
      return ((BaseGroup) getParent()).onKeyDown(keyCode, event);
    }
    return super.onKeyDown(keyCode, event);
  }
}
