/*
 * Lists franchise stores in a pull-to-refresh list and opens a map of them from a title bar icon.
 * onCreate reads an optional pid extra and sets the layout. It then calls findViews,
 * initListeners, initHandler and initScreen, in that order. initListeners builds a
 * PlaceholderAdapter and a FranchiseeListAdapter, installs the refresh listener and calls
 * doPullRefreshing. initScreen starts a FranchiseeListLoadThread unless loading is already true.
 * Paging state is kept in pageIndex and pageSize, and results are routed through
 * FranchiseeListResultHandler.
 */
package cn.selmezo.android.modules.project;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.list.PlaceholderAdapter;
import cn.selmezo.android.common.list.PlaceholderCallback;
import cn.selmezo.android.common.widget.pullrefreshview.PullToRefreshListView;
import cn.selmezo.android.modules.base.BaseSwipeActivity;
import cn.selmezo.android.modules.project.entity.BusinessAddressItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 加盟商家列表页面
 */
public class FranchiseeListActivity extends BaseSwipeActivity {

	String pid;

	private TextView titleText;

	private ImageView titleLeftImage;

	private ImageView titleRightImage;// 右上角
	/* 刷新列表 */
	public static boolean refreshRequested = false;

	/* 分页逻辑 */
	List dataList = new ArrayList();// 数据列表

	PullToRefreshListView refreshListView;

	ListView listView;
	
	Handler resultHandler;
	
	FranchiseeListAdapter franchiseeAdapter;
	
	PlaceholderAdapter adapter;
	
	/**
	 * Starts true, so initListeners takes the else branch and gets listView from refreshListView.
	 */
	public boolean listReady = true;

	/**
	 * Typed list of BusinessAddressItemBean, kept apart from the raw dataList.
	 */
	List<BusinessAddressItemBean> selectedList = new ArrayList<BusinessAddressItemBean>();

	boolean dataRequested = false;

	/**
	 * Paging starts at page 0, with pageSize items per page.
	 */
	int pageIndex = 0;

	int pageSize = 10;// 默认每页10条

	/**
	 * Set to true just before a load thread starts. While it is true, initScreen starts no new
	 * thread.
	 */
	boolean loading = false;
	
	protected void findViews() {
		refreshListView = (PullToRefreshListView) findViewById(R.id.claimproject_listview);
		titleLeftImage = (ImageView) findViewById(R.id.title_left_iv);
		titleText = (TextView) findViewById(R.id.title_middle_tv);
		titleRightImage = (ImageView) findViewById(R.id.title_right_iv);
		titleText.setText("加盟门店列表");
	}

	protected void initScreen() {
		// 请求列表数据
		if (!loading) {
			// The flag is set before the thread starts, so a second call to initScreen starts no
			// new thread.
			loading = true;
			new FranchiseeListLoadThread(this)
					.start();
		}
	}

	/**
	 * Must run after findViews, which binds the views used here, and before initScreen in
	 * onCreate.
	 */
	protected void initListeners() {
		titleLeftImage.setOnClickListener(new FranchiseeListBackListener(this));

		titleRightImage.setVisibility(View.VISIBLE);
		titleRightImage.setImageResource(R.drawable.jmlist_dt);
		titleRightImage.setOnClickListener(new FranchiseeListMapClickListener(this));
		// 设置PullToRefreshListView上提加载时的加载提示
		refreshListView.setPullLoadEnabled(false);
		refreshListView.setScrollLoadEnabled(true);
		// 加载指示图，加载错误图和加载错误时提示所用的文字
		adapter = new PlaceholderAdapter(this,
				R.drawable.xiaoshang_loading, "加载中...",
				new FranchiseeListScrollLoadListener(this));
		// This branch uses listView, which is assigned only in the else branch, so listView must
		// already be set when listReady is false.
		if (!listReady) {
			listReady = false;
			listView.setAdapter(adapter);
			// 请求接口成功没有数据
			adapter.setImageResId(R.drawable.xiaoshang_jing);
			adapter.setText("您还没有可认领项目");
			// The cast gives null a PlaceholderCallback type, so the empty placeholder gets no
			// retry listener.
			adapter.setListener((PlaceholderCallback) null);
			adapter.notifyDataSetChanged();
		} else {
			listView = refreshListView.getRefreshableView();
		}
		// Dividers are removed from whichever list view was assigned above.
		listView.setDivider(null);
		// 适配器为加盟商列表
		franchiseeAdapter = new FranchiseeListAdapter(this);

		// 设置下拉刷新、加载更多的监听器
		refreshListView.setOnRefreshListener(new FranchiseeListPullListener(this));
		// 拉动刷新
		refreshListView.doPullRefreshing(true, 500L);

	}

	@SuppressLint("HandlerLeak")
	protected void initHandler() {
		resultHandler = new FranchiseeListResultHandler(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		if (null != intent) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				if (bundle.getString("pid") != null)
					pid = bundle.getString("pid");
			}
		}
		// The layout must be set before findViews looks up views in it.
		setContentView(R.layout.user_claimproject);
		findViews();
		initListeners();
		initHandler();
		// Runs last, so the result handler already exists when the load thread starts.
		initScreen();
	}
}
