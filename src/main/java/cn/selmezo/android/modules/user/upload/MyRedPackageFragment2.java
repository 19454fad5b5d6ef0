/*
 * Shows the user's red packets in a pull-to-refresh list, loaded one page at a time. A pull
 * gesture sets isRefresh and calls loadData, which starts a RedPacketLoadThread unless
 * loadingInProgress is set. The thread fills loadedBeans and sends a code to RedPacketHandler. The
 * handler merges the beans, swaps adapters when needed and clears loadingInProgress. onCreateView
 * builds the list first, then the handler, then the DAO.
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

/**
 * 我的红包列表
 */
public class MyRedPackageFragment2 extends BaseFragment {
	RedPacketAdapter redPacketAdapter;
	PlaceholderAdapter loadingAdapter;

	PullToRefreshListView refreshListView;
	ListView listView;

	Dao dao;
	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	/**
	 * loadedBeans holds the last page parsed on the worker thread; beans is what the adapter
	 * displays, and the handler fills it.
	 */
	List loadedBeans = new ArrayList();
	List beans = new ArrayList();
	/**
	 * true appends the next page; false restarts from page 0 and replaces the list.
	 */
	boolean isRefresh = false; // 是否是上拉加载更多
	int page = 0;
	/**
	 * A page with fewer items than this is treated as the last one.
	 */
	int pageSize = 10; // 页面大小
	Handler handler;

	/**
	 * loadingInProgress keeps a second load thread from starting. loadFailed is static, is set by
	 * the handler after a failure, and makes onResume retry.
	 */
	boolean loadingInProgress = false;public static boolean loadFailed = false;
	public boolean hasMore = true;
	MyRedPackageActivity activity;
	@SuppressLint("NewApi")
	boolean initialized = false;
	String placeholderText = "";
	String emptyText = "";
	private View rootView;
	private Button retryButton;
	/**
	 * A value of 0 gives an empty string; any other value is read as milliseconds since the epoch
	 * and formatted in the device's time zone.
	 */
	String formatTime(long time) {
		return 0 == time ? "" : dateFormat.format(new Date(time));
	}

	/**
	 * A SQLException is only printed, and dao keeps whatever value it had before.
	 */
	private void initDao() {
		try {
			dao = AppDatabaseHelper.getInstance(getActivity()).getUserCollectDao();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	protected void loadData() {
		// The flag is set here on the calling thread and cleared by the handler, so a gesture made
		// during a load starts nothing.
		if (!loadingInProgress) {
			loadingInProgress = true;
			new RedPacketLoadThread(this).start();
		}
	}

	protected void initListView() {
		refreshListView.setPullLoadEnabled(false);
		refreshListView.setScrollLoadEnabled(true);
		
		// 初始化加载等待
		loadingAdapter = new PlaceholderAdapter(getActivity(), R.drawable.xiaoshang_loading, "加载中...", new RetryClickListener2(
				this));
		// When hasMore is true, the ListView comes from the pull-to-refresh widget.
		if (false == hasMore) {
			hasMore = false;
			listView.setAdapter(loadingAdapter);
			loadingAdapter.setImageResId(R.drawable.xiaoshang_jing);
			loadingAdapter.setText("您还没有红包");
			loadingAdapter.setListener(null);
			loadingAdapter.notifyDataSetChanged();
		} else {
			listView = refreshListView.getRefreshableView();
		}
		listView.setDivider(null);

		// 初始化适配器
		redPacketAdapter = new RedPacketAdapter(this);

		// 设置刷新监听器
		refreshListView.setOnRefreshListener(new RedPacketRefreshListener2(this));
		// 默认第一次加载
		refreshListView.doPullRefreshing(true, 500);
	}

	@SuppressLint("HandlerLeak")
	protected void initHandler() {
		handler = new RedPacketHandler(this);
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated without a parent, so the root's layout params from XML are not
		// applied.
		rootView = inflater.inflate(R.layout.view_preshlistview, null);
		refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.red_prshlist);
		// The layout's retry button stays hidden; retries go through the placeholder and
		// RetryClickListener2 instead.
		retryButton=(Button) rootView.findViewById(R.id.view_updatered_bt);
		retryButton.setVisibility(View.GONE);
		// The host must be a MyRedPackageActivity. RedPacketAdapter reads this field for screen
		// metrics, so it must be set before initListView builds the adapter.
		activity = (MyRedPackageActivity) getActivity();
		initListView();
		initHandler();
		initDao();
		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();

		// 统计页面
		MobclickAgent.onPageEnd("MyRedPackageFragment2");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page start and page end are reported under the same name in onResume and onPause, so the
		// analytics can pair them.
		MobclickAgent.onPageStart("MyRedPackageFragment2");
		// Coming back to the page after a failed load starts a new pull-down refresh.
		if (loadFailed) {
			refreshListView.doPullRefreshing(true, 500);
		}
	}

}
