/*
 * Shows a category screen that reads offline data: eight fixed category images and an ad ViewPager
 * that scrolls by itself. onCreate starts CatagoryAsyncTask, which reads ad items from a local
 * SQLite database and the category list from a category service. Its onPostExecute then fills
 * adsList for the pager and itemHashMap for category lookups. Tapping a category or an ad builds
 * an Intent and asks the parent tab group to switch activities. While the screen is resumed, a
 * single-thread scheduler runs ScrollTask to step currentItem back and forth between the ends, and
 * mHandler applies that index to the pager on the main thread.
 */
package cn.selmezo.android.offline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selmezo.android.application.App78Application;
import cn.selmezo.android.Const;
import cn.selmezo.android.R;
import cn.selmezo.android.cache.CacheManager;
import cn.selmezo.android.offline.pojo.Catagory;
import cn.selmezo.android.offline.pojo.Item;
import cn.selmezo.android.offline.service.CatagoryService;
import cn.selmezo.android.offline.service.ItemService;
import cn.selmezo.android.offline.service.OfflineCatagoryService;
import cn.selmezo.android.offline.service.OfflineItemService;
import cn.selmezo.android.ui.tabGroup.BaseGroup;
import cn.selmezo.android.ui.tabGroup.TabCategoryGroup;
import cn.selmezo.android.utils.AssetUtil;
import cn.selmezo.android.utils.ImageUtil;
import cn.selmezo.android.view.FlowIndicator;

import com.baidu.mobstat.StatService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * <p>Description: 分类Activity</p>
 */
public class OffLineCatagoryActivity extends Activity {
    /** 分类图片 时装  饮料 食品 美容 家居 洁能 心瑞 酒水 */
    private ImageView dinnerImageView, shipinImageView, fuzhuangImageView,
            meirongImageView, jiajuImageView, jienengImageView, xinruiImageView, jiushuiImageView;
    /** 头栏 */
    private View title;
    /** 头栏按钮控件 */
    private ImageView titleImageView;
    /** 头栏标题文本 */
    private TextView titleTextView;
    /** 头栏后退按钮 */
    private Button backBtn;
    /** 头栏后退按钮布局 */
    private LinearLayout backLayout;

    /**
     * Reused by every branch of clicklistener, so it holds only the Intent built for the most
     * recent category tap.
     */
    private Intent intent;
    /** 分类数据加载任务 */
    private CatagoryAsyncTask catagoryAsyncTask;
    /** 轮播图片pageradapter */
    private ViewPagerAdapter adapter;
    /** 父窗口 */
    private TabCategoryGroup parent;
    /** 父窗口对象 */
    private Object object;

    /**
     * A new executor is made in each onTimeStart and shut down in onTimeStop, so one scroll timer
     * exists per resumed period; onResume always runs before onPause, so onTimeStop never sees
     * this field unset.
     */
    private ScheduledExecutorService scheduledExecutorService;

    private ViewPager mViewPager;
    /**
     * Index of the current ad page; written by ScrollTask on the scheduler thread and by the
     * page-change listener on the main thread, and read by mHandler.
     */
    private int currentItem;
    /** 广告列表 */
    private List<Map<String, String>> adsList;
    /**
     * Empty until onPostExecute replaces it with the "items" list of maps holding "id" and "name";
     * it becomes null when the result has no "items" key.
     */
    private List<Map<String, String>> itemList;

    /**
     * Maps a category display name to its id, filled in onPostExecute; if two categories share a
     * name, the later one's id wins.
     */
    private HashMap<String, String> itemHashMap = new HashMap<String, String>();

    static final int SCROLL_ACTION = 0;//viewpager滚动

    private GestureDetector detector; //滑动手势识别
    private TextView idlabelView;


    App78Application app;
    private FlowIndicator flowIndicator;
    /**
     * Each branch looks up a fixed category name in itemHashMap and hands the Intent to the parent
     * group under the key "typeitem". Before the background load finishes the map is empty, so the
     * "id" extra is null. If the parent is not a TabCategoryGroup, no switch happens but the stats
     * event is still sent.
     */
    View.OnClickListener clicklistener = new View.OnClickListener() {

        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dinner:
                    intent = new Intent(OffLineCatagoryActivity.this, OffLineCataItemActivity.class);
                    // The lookup key is the string resource text, so it finds an id only when a
                    // category name from the service equals that text exactly.
                    intent.putExtra("id", itemHashMap.get(getString(R.string.category_dinner)));
                    intent.putExtra("item_name", getString(R.string.category_dinner));
                    object = getParent();
                    if (object instanceof TabCategoryGroup) {
                        parent = (TabCategoryGroup) object;
                        parent.switchActivity("typeitem", intent, R.anim.push_left_in, R.anim.push_left_out);
                    }
                    StatService.onEvent(getApplicationContext(), "22", getString(R.string.baidu_cata_canyin));
                    break;
                case R.id.shipin:
                    intent = new Intent(OffLineCatagoryActivity.this, OffLineCataItemActivity.class);
                    intent.putExtra("id", itemHashMap.get(getString(R.string.category_shipin)));
                    intent.putExtra("item_name", getString(R.string.category_shipin));
                    object = getParent();
                    if (object instanceof TabCategoryGroup) {
                        parent = (TabCategoryGroup) object;
                        parent.switchActivity("typeitem", intent, R.anim.push_left_in, R.anim.push_left_out);
                    }
                    StatService.onEvent(getApplicationContext(), "23", getString(R.string.baidu_cata_shipin));
                    break;
                case R.id.fuzhang:
                    intent = new Intent(OffLineCatagoryActivity.this, OffLineCataItemActivity.class);
                    intent.putExtra("id", itemHashMap.get(getString(R.string.category_fuzhuang)));
                    intent.putExtra("item_name", getString(R.string.category_fuzhuang));
                    object = getParent();
                    if (object instanceof TabCategoryGroup) {
                        parent = (TabCategoryGroup) object;
                        parent.switchActivity("typeitem", intent, R.anim.push_left_in, R.anim.push_left_out);
                    }
                    StatService.onEvent(getApplicationContext(), "24", getString(R.string.baidu_cata_fuzhuang));
                    break;
                case R.id.meirong:
                    intent = new Intent(OffLineCatagoryActivity.this, OffLineCataItemActivity.class);
                    intent.putExtra("id", itemHashMap.get(getString(R.string.category_meirong)));
                    intent.putExtra("item_name", getString(R.string.category_meirong));
                    object = getParent();
                    if (object instanceof TabCategoryGroup) {
                        parent = (TabCategoryGroup) object;
                        parent.switchActivity("typeitem", intent, R.anim.push_left_in, R.anim.push_left_out);
                    }
                    StatService.onEvent(getApplicationContext(), "26", getString(R.string.baidu_cata_meirong));
                    break;
                case R.id.jiaju:
                    intent = new Intent(OffLineCatagoryActivity.this, OffLineCataItemActivity.class);
                    intent.putExtra("id", itemHashMap.get(getString(R.string.category_jiaju)));
                    intent.putExtra("item_name", getString(R.string.category_jiaju));
                    object = getParent();
                    if (object instanceof TabCategoryGroup) {
                        parent = (TabCategoryGroup) object;
                        parent.switchActivity("typeitem", intent, R.anim.push_left_in, R.anim.push_left_out);
                    }
                    StatService.onEvent(getApplicationContext(), "27", getString(R.string.baidu_cata_jiaju));
                    break;
                case R.id.jieneng:
                    intent = new Intent(OffLineCatagoryActivity.this, OffLineCataItemActivity.class);
                    intent.putExtra("id", itemHashMap.get(getString(R.string.category_jieneng)));
                    intent.putExtra("item_name", getString(R.string.category_jieneng));
                    object = getParent();
                    if (object instanceof TabCategoryGroup) {
                        parent = (TabCategoryGroup) object;
                        parent.switchActivity("typeitem", intent, R.anim.push_left_in, R.anim.push_left_out);
                    }
                    StatService.onEvent(getApplicationContext(), "25", getString(R.string.baidu_cata_jiaoyu));
                    break;
                case R.id.xinrui:
                    intent = new Intent(OffLineCatagoryActivity.this, OffLineCataItemActivity.class);
                    intent.putExtra("id", itemHashMap.get(getString(R.string.category_xinrui)));
                    intent.putExtra("item_name", getString(R.string.category_xinrui));
                    object = getParent();
                    if (object instanceof TabCategoryGroup) {
                        parent = (TabCategoryGroup) object;
                        parent.switchActivity("typeitem", intent, R.anim.push_left_in, R.anim.push_left_out);
                    }
                    StatService.onEvent(getApplicationContext(), "28", getString(R.string.baidu_cata_touzi));
                    break;
                case R.id.jiushui:
                    intent = new Intent(OffLineCatagoryActivity.this, OffLineCataItemActivity.class);
                    intent.putExtra("id", itemHashMap.get(getString(R.string.category_jiushui)));
                    intent.putExtra("item_name", getString(R.string.category_jiushui));
                    object = getParent();
                    if (object instanceof TabCategoryGroup) {
                        parent = (TabCategoryGroup) object;
                        parent.switchActivity("typeitem", intent, R.anim.push_left_in, R.anim.push_left_out);
                    }
                    StatService.onEvent(getApplicationContext(), "29", getString(R.string.baidu_cata_new));
                    break;

                default:
                    break;
            }
        }
    };
    /**
     * Handles taps on an ad page. The item id comes from the item_id TextView and the name from
     * the image tag, both set in instantiateItem. Unlike clicklistener, the parent is cast without
     * a check, so a parent that is not a TabCategoryGroup throws ClassCastException.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View v) {
            ImageView adsImageView = ((ImageView) v.findViewById(R.id.home_ads));
            TextView idTextView = ((TextView) v.findViewById(R.id.item_id));
            TabCategoryGroup parent = (TabCategoryGroup) getParent();
            Intent intent = new Intent(OffLineCatagoryActivity.this, OffLineItemActivity.class);
            intent.putExtra("id", idTextView.getText());

            // Concatenating with "" turns a null tag into the text "null" instead of passing null
            // as the extra.
            intent.putExtra("item_name", adsImageView.getTag() + "");
            parent.switchActivity("type", intent, R.anim.push_left_in, R.anim.push_left_out);
            StatService.onEvent(getApplicationContext(), "14", getString(R.string.baidu_cata_ad));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_catagory);

        app = (App78Application) getApplication();
        // Views must be found before setUpListeners attaches listeners to them, and the task
        // starts last because its onPostExecute uses mViewPager and flowIndicator.
        setUpViews();
        setUpListeners();
        // The task's constructor opens the database on the main thread; only the queries run in
        // doInBackground.
        catagoryAsyncTask = new CatagoryAsyncTask(getApplicationContext());
        catagoryAsyncTask.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        // Starts the auto-scroll timer on every resume; onPause stops it through onTimeStop.
        onTimeStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        onTimeStop();
    }

    public void onTimeStart() {
        // A new executor is needed each time because a shut-down executor accepts no more tasks.
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        // The first tick comes one second after resume, then every five seconds.
        scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 1, 5, TimeUnit.SECONDS);
    }

    public void onTimeStop() {
        // After shutdown, a scheduled executor runs no further periodic ticks by default; a tick
        // already running can still post one last message.
        scheduledExecutorService.shutdown();
    }

    private void setUpViews() {
        dinnerImageView = (ImageView) findViewById(R.id.dinner);
        shipinImageView = (ImageView) findViewById(R.id.shipin);
        fuzhuangImageView = (ImageView) findViewById(R.id.fuzhang);
        meirongImageView = (ImageView) findViewById(R.id.meirong);
        jiajuImageView = (ImageView) findViewById(R.id.jiaju);
        jienengImageView = (ImageView) findViewById(R.id.jieneng);
        xinruiImageView = (ImageView) findViewById(R.id.xinrui);
        jiushuiImageView = (ImageView) findViewById(R.id.jiushui);

        // These start as empty lists so ScrollTask sees size 0, not null, before the background
        // load replaces them.
        adsList = new ArrayList<Map<String, String>>();
        itemList = new ArrayList<Map<String, String>>();

        flowIndicator = (FlowIndicator) findViewById(R.id.flow_indicator);


        title = findViewById(R.id.title);
        title.setVisibility(View.VISIBLE);
        backBtn = (Button) findViewById(R.id.title_bt_back);
        backBtn.setVisibility(View.INVISIBLE);
        titleImageView = (ImageView) findViewById(R.id.img_netease_top);
        titleImageView.setVisibility(View.GONE);
        titleTextView = (TextView) findViewById(R.id.title_txt);
        titleTextView.setText(R.string.tab_category_cata);
        titleTextView.setVisibility(View.VISIBLE);
        dinnerImageView.requestFocus();
        dinnerImageView.setFocusableInTouchMode(true);
        idlabelView = (TextView) findViewById(R.id.ad_label);
        idlabelView.setText(getString(R.string.cat_adv));
        backLayout = (LinearLayout) findViewById(R.id.back_lay);
        backLayout.setVisibility(View.GONE);

        flowIndicator = (FlowIndicator) findViewById(R.id.flow_indicator);
        mViewPager = (ViewPager) findViewById(R.id.vp_guanggao);
        // Keeps currentItem in step with manual swipes, so the next automatic tick continues from
        // the page the user left.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageSelected(int position) {
                // Moves the indicator highlight to the page just selected, whether by swipe or by
                // mHandler.
                flowIndicator.setSeletion(position);
                oldPosition = position;
                currentItem = position;
            }

            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    private int oldPosition = 0;

    private void setUpListeners() {
        dinnerImageView.setOnClickListener(clicklistener);
        shipinImageView.setOnClickListener(clicklistener);
        fuzhuangImageView.setOnClickListener(clicklistener);
        jienengImageView.setOnClickListener(clicklistener);
        meirongImageView.setOnClickListener(clicklistener);
        jiajuImageView.setOnClickListener(clicklistener);
        xinruiImageView.setOnClickListener(clicklistener);
        jiushuiImageView.setOnClickListener(clicklistener);
    }

    /**
     * Scroll direction for ScrollTask: true steps forward, false steps back.
     */
    Boolean next = true;
    /**
     * Created during construction on the main thread, so handleMessage runs there; ScrollTask
     * posts through it because the ViewPager must be changed on the UI thread. The message content
     * is ignored, and only currentItem is applied.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {


            mViewPager.setCurrentItem(currentItem);

        }

    };

    /** 轮播图片来回滚动 */
    private class ScrollTask implements Runnable {
        /**
         * Moves the pager back and forth between its ends. With 3 ads, ticks go 0→1→2; at 2 next
         * turns false, then 2→1→0; at 0 it turns true again, then 0→1. With zero or one ad, or a
         * null list, nothing moves.
         */
        public void run() {

            if (adsList != null && adsList.size() > 1) {

                if (currentItem % adsList.size() == 0) {
                    next = true;
                }
                if (currentItem % adsList.size() == adsList.size() - 1) {
                    next = false;
                }

                if (next) {
                    currentItem = (currentItem + 1) % adsList.size();
                } else {
                    // A step back happens only while currentItem is above 0, because reaching 0
                    // sets next to true first, so the result never goes negative.
                    currentItem = (currentItem - 1) % adsList.size();
                }
                mHandler.obtainMessage().sendToTarget();
            }

        }

    }

    /**
     * Loads ad items and categories off the main thread. It returns a map with keys "ads" and
     * "items", each present only when its service returned a non-null list. Any exception makes it
     * return null, and onPostExecute then leaves the screen as it was.
     */
    class CatagoryAsyncTask extends AsyncTask<Void, Void, Map<String, List<Map<String, String>>>> {
        private SQLiteDatabase mydb;
        private ItemService itemService;
        private OfflineCatagoryService cataService;

        public CatagoryAsyncTask(Context context) {
            super();
            // The database opened here is closed in doInBackground right after the ad query, so
            // each task instance can run its queries only once.
            mydb = SQLiteDatabase.openOrCreateDatabase(Const.sAPP_PRIVATE_ROOT_PATH + File.separator + "offline.db", null);
            itemService = new OfflineItemService(mydb);
            cataService = new OfflineCatagoryService();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Map<String, List<Map<String, String>>> doInBackground(
                Void... params) {
            try {
                Map<String, List<Map<String, String>>> resultMap = new HashMap<String, List<Map<String, String>>>();
                List<Item> list;
                try {
                    // The finally block closes the database even when getAdsItem throws; that
                    // exception then reaches the outer catch.
                    list = itemService.getAdsItem();
                } finally {
                    mydb.close();
                }

                if (list != null) {
                    List<Map<String, String>> slist = new ArrayList<Map<String, String>>();
                    // Each Item becomes a string map; instantiateItem and clickListener later read
                    // back "id", "name" and "big_imagename".
                    for (Item item : list) {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("id", item.getItem_id());
                        map.put("name", item.getName());
                        map.put("intro", item.getIntro());
                        map.put("imagename", item.getImagename());
                        map.put("adver_id", item.getAdver_id());
                        map.put("big_imagename", item.getBig_imagename());
                        slist.add(map);
                    }
                    resultMap.put("ads", slist);
                }
                List<Catagory> clist;
                try {
                    clist = cataService.getAllCata();
                } finally {
                    // The category service is closed in the same way, even if getAllCata throws.
                    cataService.close();
                }
                if (clist != null) {
                    List<Map<String, String>> ilist = new ArrayList<Map<String, String>>();
                    for (Catagory cata : clist) {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("id", cata.getCata_id());
                        map.put("name", cata.getName());
                        ilist.add(map);
                    }
                    resultMap.put("items", ilist);
                    // Both branches return resultMap; when clist is null the map simply has no
                    // "items" key.
                    return resultMap;
                } else {
                    return resultMap;
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }


        @Override
        protected void onPostExecute(Map<String, List<Map<String, String>>> result) {
            super.onPostExecute(result);
            if (result != null) {
                adsList = result.get("ads");
                itemList = result.get("items");
                if (adsList != null) {
                    // The indicator gets its count before the adapter is set, so its dots match
                    // the number of pages.
                    flowIndicator.setCount(adsList.size());
                    adapter = new ViewPagerAdapter(OffLineCatagoryActivity.this);
                    mViewPager.setAdapter(adapter);
                }
                if (itemList != null) {
                    for (Map<String, String> item : itemList) {
                        itemHashMap.put(item.get("name"), item.get("id"));
                    }
                }
            }
        }
    }

    /**
     * Builds one page per entry in adsList. getCount reads the activity's adsList directly, so the
     * adapter always reflects the list that onPostExecute installed.
     */
    private class ViewPagerAdapter extends PagerAdapter {
        private Activity mcontext;
        private CacheManager cacheManager;
        private LayoutInflater inflater;

        public ViewPagerAdapter(Activity context) {
            mcontext = context;
            cacheManager = new CacheManager(OffLineCatagoryActivity.this, mHandler, 6);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public int getCount() {
            return adsList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so equality with the view
            // identifies the page, and destroyItem removes that same view.
            return view.equals(object);
        }

        @Override
        public Object instantiateItem(View view, int position) {
            View layout = inflater.inflate(R.layout.layout_ad_flipper, null);
            layout.setOnClickListener(clickListener);
            ImageView adsImageView = ((ImageView) layout.findViewById(R.id.home_ads));
            TextView idTextView = ((TextView) layout.findViewById(R.id.item_id));
            //为该组件设置需要显示的名称和id
            adsImageView.setTag(adsList.get(position).get("name"));
            idTextView.setText(adsList.get(position).get("id"));
            Bitmap bitmap = null;
            // An image is loaded only when big_imagename is non-empty; otherwise the image view
            // keeps whatever the layout gives it.
            if (adsList.get(position).get("big_imagename") != null && !"".equals(adsList.get(position).get("big_imagename"))) {
                // 已有更新文件时优先读取缓存目录中的图片，否则读取assets中的图片
                if (!PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("UpdateFileHash", "").equals("") && new File(Const.CACHE_DIR + File.separator + adsList.get(position).get("big_imagename")).exists()) {
                    try {
                        FileInputStream fisBitMapInput = new FileInputStream(Const.CACHE_DIR + File.separator + adsList.get(position).get("big_imagename"));
                        try {
                            bitmap = BitmapFactory.decodeStream(fisBitMapInput);
                        } finally {
                            try {
                                // The stream is closed in finally even if decoding throws; a
                                // missing file is caught below and leaves bitmap null.
                                fisBitMapInput.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    bitmap = AssetUtil.readPicFromAsset(OffLineCatagoryActivity.this, adsList.get(position).get("big_imagename"));
                }
                // Any failed read, whether from the cache file or from assets, falls back to the
                // list_default drawable.
                if (bitmap == null) {
                    adsImageView.setImageBitmap(ImageUtil.decodeFromResource(getApplicationContext(), R.drawable.list_default));
                } else {
                    adsImageView.setImageBitmap(bitmap);
                }
            }
            ((ViewPager) view).addView(layout);
            return layout;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The Back key is handed to the enclosing BaseGroup, which decides what Back does; the
        // cast assumes the parent is a BaseGroup. Other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            BaseGroup parentActivity = (BaseGroup) getParent();

            return parentActivity.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
