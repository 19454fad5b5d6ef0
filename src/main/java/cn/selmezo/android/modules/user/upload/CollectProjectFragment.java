/*
 * Fragment that shows the user's collected projects in a pull-to-refresh list. onCreateView
 * inflates the layout, then sets up the list, the message handler and the DAO, in that order.
 * initListView starts a pull refresh, and its listener leads to loadData. loadData starts
 * ProjectLoadThread at most once while loadStarted is set. The worker threads report back through
 * messageHandler or updateHandler. onResume starts another refresh whenever the static
 * needsRefresh flag is set.
 */
package cn.selmezo.android.modules.user.upload;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.database.AppDatabaseHelper;
import cn.selmezo.android.common.list.PlaceholderAdapter;
import cn.selmezo.android.common.widget.pullrefreshview.PullToRefreshListView;
import cn.selmezo.android.modules.base.BaseFragment;
import cn.selmezo.android.modules.user.entity.CollectBean;

import com.j256.ormlite.dao.Dao;
import com.umeng.analytics.MobclickAgent;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏主页面
 * 
 */
public class CollectProjectFragment extends BaseFragment {
	/**
	 * Bean of the row being acted on, set by collaborators of this fragment.
	 */
	CollectBean selectedBean;

	/** Dao 数据库操作类 */
	Dao dao;

	private View rootView;

	/** 下拉刷新列表 */
	PullToRefreshListView refreshView;

	/** 列表 */
	ListView listView;

	/** list数据源 */
	List loadedItems = new ArrayList<>();

	/** 专门用来显示在界面上的数据list */
	List pageItems = new ArrayList<>();

	/**
	 * Set while a load is running.
	 */
	boolean loading = false;

	/** 页数数值 **/
	int pageIndex = 0;

	/** 每页多少数据 **/
	int pageSize = 10;

	/**
	 * Guards loadData so only one load thread starts; nothing in this class resets it.
	 */
	boolean loadStarted = false;

	MyProjectAdapter emptyAdapter;

	PlaceholderAdapter loadingAdapter;

	/**线程之间通信的Handler*/
	@SuppressLint("HandlerLeak")
	Handler updateHandler = new DeleteCollectHandler(this);

	@SuppressLint("NewApi")
	boolean noMoreData = false;

	String lastTitle = "";
	String lastStatus = "";

	public boolean initialized = true;

	/**
	 * Static, so it is shared by every instance and survives recreation of the fragment; when set,
	 * onResume triggers a refresh.
	 */
	public static boolean needsRefresh = false;
	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	/**Handler类*/
	Handler messageHandler;

	/**
	 * Separate from updateHandler: this one gets load results, while updateHandler gets delete
	 * results.
	 */
	@SuppressLint("HandlerLeak")
	protected void initMessageHandler() {
		// 这个是handler，注意，和那个不一样
		this.messageHandler = new MyProjectHandler(this);
	}

	/** 初始化dao */
	private void initDao() {
		// On SQLException the stack trace is printed and dao stays null.
		try {
			this.dao = AppDatabaseHelper.getInstance(this.getActivity()).getUserCollectDao();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 用来加载各种页面的数据
	 * */
	protected void loadData() {
		// A second call while loadStarted is true does nothing.
		if (!loadStarted) {
			loadStarted = true;
			new ProjectLoadThread(this).start();
		}
	}

	/**
	 * Must run after refreshView is found, because every step uses it.
	 */
	protected void initListView() {
		// 不允许上拉加载
		this.refreshView.setPullLoadEnabled(false);
		// 允许滚动自动加载更多
		this.refreshView.setScrollLoadEnabled(true);
		// Created in every case so the handler can swap it in later for the loading, empty and
		// error states. Its tap listener is the retry action.
		loadingAdapter = new PlaceholderAdapter(this.getActivity(), R.drawable.xiaoshang_loading, "加载中...", new MyProjectRetryClickListener(this));
		if (!initialized) {
			initialized = false;
			this.listView.setAdapter(loadingAdapter);
			loadingAdapter.setImageResId(R.drawable.xiaoshang_jing);
			loadingAdapter.setText("暂无审核结果");
			loadingAdapter.setListener(null);
			loadingAdapter.notifyDataSetChanged();
		} else {
			// With the default initialized value of true, this branch runs and the ListView comes
			// from the refresh layout.
			this.listView = (ListView) this.refreshView.getRefreshableView();
		}

		this.listView.setDivider(null);
		this.emptyAdapter = new MyProjectAdapter(this);
		this.refreshView.setOnRefreshListener(new MyProjectRefreshListener(this));
		// Starts the first refresh with a 500 ms delay, which in turn leads to loadData through
		// the refresh listener.
		this.refreshView.doPullRefreshing(true, 500L);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The order matters: initListView needs refreshView, and the handler and DAO are created
		// after it.
		this.rootView = inflater.inflate(R.layout.view_listview2, null);
		this.refreshView = (PullToRefreshListView) rootView.findViewById(R.id.normal_ll2);
		initListView();
		initMessageHandler();
		initDao();
		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("CollectProjectFragment");
	}

	@Override
	public void onResume() {
		super.onResume();

		MobclickAgent.onPageStart("CollectProjectFragment");
		// The refresh goes through the pull view, so its listener and loadData guard still apply.
		if (needsRefresh) {
			this.refreshView.doPullRefreshing(true, 500L);
		}
	}
}
