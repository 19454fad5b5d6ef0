/*
 * Fragment listing the user's red packets in a pull-to-refresh list, with an update button for the
 * selected packet. onCreateView finds the views and the host Activity, then sets up the list, the
 * handler and the DAO. The refresh listener sets isRefresh and calls loadData. loadData starts
 * LoadRedPacketThread at most once while loadStarted is set. The thread reads pageNumber and
 * pageSize and posts to handler. The update button reads items at selectedIndex.
 */
package cn.selmezo.android.modules.user.upload;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.database.AppDatabaseHelper;
import cn.selmezo.android.common.list.PlaceholderAdapter;
import cn.selmezo.android.common.widget.pullrefreshview.PullToRefreshListView;
import cn.selmezo.android.modules.base.BaseFragment;
import cn.selmezo.android.modules.user.activity.fragmentactivity.MyRedPackageActivity;

import com.j256.ormlite.dao.Dao;
import com.umeng.analytics.MobclickAgent;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** 我的红包的fragment */
public class MyRedPackageFragment extends BaseFragment {
	MyRedPackageActivity activity;

	/** Dao 数据库操作类 */
	Dao dao;

	/** 根view */
	private View rootView;

	/** 下拉刷新布局 */
	PullToRefreshListView refreshView;

	/** 更新按钮 */
	Button updateButton;

	/** 列表 */
	ListView listView;

	/** list数据源 */
	List loadedItems = new ArrayList<>();

	/** 专门用来显示在界面上的数据list */
	List items = new ArrayList<>();

	/**
	 * Set while no load has yet completed.
	 */
	boolean firstLoad = true;

	int pageOffset = 0;

	/**
	 * Read by the load thread: false starts again from page 0, true keeps pageNumber for the next
	 * page.
	 */
	boolean isRefresh = false;
	/** 分页 */
	int pageNumber = 0;

	/** 分页数量 */
	int pageSize = 10;

	/**
	 * Only one load thread starts while this is set; the placeholder tap also checks it before
	 * triggering a refresh.
	 */
	boolean loadStarted = false;
	RedPackageAdapter emptyAdapter;
	PlaceholderAdapter loadingAdapter;

	Handler handler;

	@SuppressLint("NewApi")
	boolean listReady = false;

	String lastTitle = "";
	String lastStatus = "";

	public boolean initialized = true;

	public static boolean needsRefresh = false;
	/**选中标记*/
	int selectedIndex;
	@SuppressLint({ "SimpleDateFormat" })
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	/** 返回的Date类型要转为字符串 */
	String formatTime(long epochMillis) {
		// Zero is treated as "no time" and gives an empty string instead of the epoch instant.
		if (0L == epochMillis) {
			return "";
		}
		// Formatted with the pattern year-month-day hour:minute in the device's default time zone.
		return this.dateFormat.format(new Date(epochMillis));
	}

	/** 初始化dao */
	private void initDao() {
		try {
			// On SQLException the stack trace is printed and dao stays null.
			this.dao = AppDatabaseHelper.getInstance(this.getActivity()).getUserCollectDao();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 用来加载各种页面的数据
	 * */
	protected void loadData() {
		// Repeated calls do nothing while loadStarted is true.
		if (!this.loadStarted) {
			this.loadStarted = true;
			new LoadRedPacketThread(this).start();
		}
	}

	protected void initListView() {
		// updateButton has to be found before this method runs, or this line fails.
		updateButton.setOnClickListener(new RedPacketUpdateClickListener(this));
		// 不允许上拉加载
		this.refreshView.setPullLoadEnabled(false);
		// 允许滚动自动加载更多
		this.refreshView.setScrollLoadEnabled(true);
		// Its tap listener retries through a pull refresh when no load is running.
		loadingAdapter = new PlaceholderAdapter(this.getActivity(), R.drawable.xiaoshang_loading, "加载中...", new RedPacketLoadingListener(this));
		if (!initialized) {
			initialized = false;
			this.listView.setAdapter(loadingAdapter);
			loadingAdapter.setImageResId(R.drawable.xiaoshang_jing);
			loadingAdapter.setText("您还没有红包");
			loadingAdapter.setListener(null);
			loadingAdapter.notifyDataSetChanged();
		} else {
			// With the default initialized value of true, the ListView comes from the refresh
			// layout.
			this.listView = (ListView) this.refreshView.getRefreshableView();
		}

		this.listView.setDivider(null);
		this.emptyAdapter = new RedPackageAdapter(this);
		this.refreshView.setOnRefreshListener(new RedPacketRefreshListener(this));
		// First refresh, delayed 500 ms, which reaches loadData through RedPacketRefreshListener.
		this.refreshView.doPullRefreshing(true, 500L);
	}

	@SuppressLint("HandlerLeak")
	protected void initMessageHandler() {
		// 这个是handler，注意，和那个不一样
		this.handler = new RedPackageHandler(this);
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
		this.rootView = inflater.inflate(R.layout.view_preshlistview, null);
		this.refreshView = (PullToRefreshListView) rootView.findViewById(R.id.red_prshlist);
		updateButton = (Button) rootView.findViewById(R.id.view_updatered_bt);
		// The fragment must be hosted by MyRedPackageActivity, or this cast throws
		// ClassCastException.
		activity = (MyRedPackageActivity) getActivity();
		initListView();
		initMessageHandler();
		initDao();
		return this.rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MyRedPackageFragment");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MyRedPackageFragment");
		// needsRefresh is static, so a flag set anywhere makes every resumed instance refresh.
		if (needsRefresh) {
			this.refreshView.doPullRefreshing(true, 500L);
		}
	}
}
