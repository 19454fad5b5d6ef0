/*
 * Screen that lists discoverable apps in a pull-to-refresh list with paging and lets the user open
 * or download each one. Loading runs on background threads (AppListLoader, DownloadUrlLoader,
 * InstallCountRunnable), which write into package-visible fields and post codes to the handler or
 * uiHandler. Those handlers then update the adapters on the main thread. A package broadcast
 * receiver, registered in onCreate and unregistered in onDestroy, refreshes the list and reports
 * an install count after the selected app's installation.
 */
package cn.selmezo.android.modules.discover.activities;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.list.PlaceholderAdapter;
import cn.selmezo.android.common.widget.CacheImageView;
import cn.selmezo.android.common.widget.pullrefreshview.PullToRefreshListView;
import cn.selmezo.android.modules.base.BaseSwipeActivity;
import cn.selmezo.android.modules.user.entity.AppListBean;

import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 发现APP
 */

public class FindAppActivity extends BaseSwipeActivity {
    private TextView titleText;//TITLE文本
    private ImageView backButton;//返回按钮

    /**
     * The placeholder adapter is swapped in for appAdapter to show the loading, empty or error
     * state.
     */
    PlaceholderAdapter statusAdapter;//状态占位配置器
    AppListAdapter appAdapter;//列表数据配置器
    PullToRefreshListView pullListView;//加载更多列表
    ListView listView;//列表

    /**
     * loading gates retries in LoadingRetryListener; AppListHandler clears it when a load
     * finishes.
     */
    boolean loading = false;//是否正在加载
    /**
     * Set by AppListRefreshListener: false resets to page 0 and replaces the rows, true appends
     * the next page.
     */
    boolean loadMore = false;//是否加载更多
    int page = 0;
    int pageSize = 10;
    AppListBean selectedApp;//当前选中的项目

    /**
     * Filled by AppListLoader with the last fetched page only. AppListHandler copies it into
     * displayedApps, which holds all rows shown.
     */
    List appList = new ArrayList();//查询到的应用列表
    /**
     * Written by DownloadUrlLoader on a worker thread and read by AppDownloadUrlHandler after
     * message 1.
     */
    JSONObject downloadInfo;//下载信息
    public boolean initialized = true;
    List displayedApps = new ArrayList();//列表中显示的应用
    /**
     * When this static flag is set, onResume requests a list refresh.
     */
    public static boolean needRefresh = false;
    @SuppressLint("HandlerLeak") Handler uiHandler = new AppDownloadUrlHandler(this);
    @SuppressLint("SimpleDateFormat") private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    private final BroadcastReceiver packageReceiver = new PackageChangeReceiver(this);

    private void resizeToDrawable(View view) {
        // The placeholder bitmap's own pixel size sets the view's width and height, so each icon
        // is laid out at that size whatever image is later loaded into it.
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.yyxq_tb);
        int h = bm.getHeight();
        int w = bm.getWidth();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = w;
        params.height = h;
        view.setLayoutParams(params);
    }

    final void loadImage(CacheImageView mIcon, String src) {
        /**
         * 图片加载设置
         */
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .delayBeforeLoading(1000)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .resetViewBeforeLoading(false)
                .showImageOnLoading(R.drawable.yyxq_tb)
                .displayer(new SimpleBitmapDisplayer())
                .build();
        // Relative image paths are prefixed with the API host, and a null path becomes empty. An
        // empty path shows the placeholder drawable instead of starting a load.
        if (src != null) {
            if (!src.startsWith("http")) {
                src = "http://api.service.example" + src;
            }
        } else {
            src = "";
        }
        if (!src.equals("")) {
            mIcon.displayImage(src, options, null);
        } else {
            mIcon.setImageResource(R.drawable.yyxq_tb);
        }
        resizeToDrawable(mIcon);
    }

    /**
     * Fire-and-forget report on a new thread; the response is parsed and discarded.
     */
    public static void countInstall(String id) {
       new Thread(new InstallCountRunnable(id)).start();
    }

    final void fetchDownloadUrl(String id) {
        new Thread(new DownloadUrlLoader(this, id)).start();
    }

    private void registerPackageReceiver() {
        // The "package" data scheme limits matches to broadcasts whose data is a package URI.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addDataScheme("package");
        registerReceiver(packageReceiver, filter);
    }

    protected void findViews() {
        backButton = (ImageView) findViewById(R.id.title_left_iv);
        pullListView = (PullToRefreshListView) findViewById(R.id.normal_listview);
        titleText = (TextView) findViewById(R.id.title_middle_tv);
        titleText.setText("发现APP");
    }

    /**
     * Each call starts a new loader thread; nothing here stops two loads from overlapping.
     */
    protected void initScreen() {
        new Thread(new AppListLoader(this)).start();
    }

    protected void setupListView() {
        // The list handler is created first so that it exists before the refresh requested at the
        // end starts a load.
        initUiHandler();
        backButton.setOnClickListener(new BackClickListener(this));
        pullListView.setPullLoadEnabled(false);
        pullListView.setScrollLoadEnabled(true);
        // Starts in the loading state. Its retry callback lets the error placeholder set by
        // AppListHandler trigger a new refresh when tapped.
        statusAdapter = new PlaceholderAdapter(this, R.drawable.xiaoshang_loading, "加载中...", new LoadingRetryListener(this));
        if (!initialized) {
            initialized = false;
            listView.setAdapter(statusAdapter);
            statusAdapter.setImageResId(R.drawable.xiaoshang_jing);
            statusAdapter.setText("暂时没有发现APP");
            statusAdapter.setListener(null);
            statusAdapter.notifyDataSetChanged();
        } else {
            // listView is the inner ListView of the pull-to-refresh widget, and every adapter swap
            // in AppListHandler targets it.
            listView = pullListView.getRefreshableView();
        }
        listView.setDivider(null);
        appAdapter = new AppListAdapter(this);
        appAdapter.notifyDataSetChanged();
        // The listener is registered before doPullRefreshing so that the requested refresh reaches
        // AppListRefreshListener.
        pullListView.setOnRefreshListener(new AppListRefreshListener(this));
        pullListView.doPullRefreshing(true, 500);
    }

    @SuppressLint("HandlerLeak")
    protected void initUiHandler() {
        // Assigns the handler field inherited from the base activity; AppListLoader posts its
        // results to it.
        handler = new AppListHandler(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_app);
        findViews();
        setupListView();
        registerPackageReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering balances the registration in onCreate so that no broadcast reaches the
        // activity once it is destroyed.
        if (packageReceiver != null) {
            unregisterReceiver(packageReceiver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            pullListView.doPullRefreshing(true, 500L);
        }
    }
}
