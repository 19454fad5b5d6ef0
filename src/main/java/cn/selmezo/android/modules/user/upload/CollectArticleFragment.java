/*
 * Shows the signed-in user's collected articles in a pull-to-refresh list that pages through a
 * remote service. onCreateView builds the list, then installs the load handler and the database
 * DAO. A pull or scroll reaches CollectRefreshListener, which sets isRefresh and calls loadData,
 * which starts a LoadCollectsThread. That thread writes fetchedItems and posts to loadHandler,
 * which merges the results into items on the main thread and clears loading. The package-level
 * fields are state shared with these helper classes, and delete results arrive through
 * deleteHandler, which also removes matching local database rows.
 */
package cn.selmezo.android.modules.user.upload;

import android.annotation.SuppressLint;
import android.app.Dialog;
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
import java.util.Date;
import java.util.List;

public class CollectArticleFragment extends BaseFragment {
	/**
	 * Page returned by the last load. The loader thread replaces it on each load, and the load
	 * handler appends it to items.
	 */
	List fetchedItems = new ArrayList();
	/**
	 * Rows currently displayed; both list adapters read this list directly.
	 */
	List items = new ArrayList();

	/**
	 * False means restart at the first page and replace items; true means append the next page.
	 * onRefresh sets it false and onLoadMore sets it true.
	 */
	boolean isRefresh = true;
	/**
	 * Zero-based page to request next. LoadCollectsThread resets it for a restart, and the load
	 * handler increments it after a full page.
	 */
	int pageIndex = 0;
	int pageSize = 10;
	/**
	 * Blocks overlapping loads. loadData sets it, and the load handler clears it after any result.
	 */
	boolean loading = false;
	public boolean firstLoad = true;

	String type = "";
	/**
	 * Together with the user id, type and collectId select which local rows the delete handler
	 * removes.
	 */
	String collectId = "";

	CollectBean selectedBean;

	boolean deleting = false;

	Dialog dialog;

	private View rootView;


	PullToRefreshListView refreshView;
	ListView listView;
	PlaceholderAdapter placeholderAdapter;
	CollectArticleAdapter adapter;

	Handler loadHandler;

	Dao dao;

	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

	/**
	 * Static, so it outlives this fragment instance. A failed load sets it so that onResume
	 * retries, and the load handler clears it at the start of every result.
	 */
	public static boolean needReload = false;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	

	/**
	 * 删除收藏
	 */
	@SuppressLint("HandlerLeak")
	Handler deleteHandler = new CollectDeleteHandler(this);

	@SuppressLint("SimpleDateFormat")
	private String formatTime(long longTime) {
		// Zero means no time and yields an empty string. Any other value is formatted as month-day
		// hour:minute.
		return 0l == longTime ? "" : dateFormat.format(new Date(longTime));
	}

	private void initDao() {
		// If the DAO cannot be obtained, dao stays null and the delete handler skips its local
		// cleanup.
		try {
			dao = AppDatabaseHelper.getInstance(getActivity())
					.getUserCollectDao();
		} catch (SQLException e1) {
			e1.printStackTrace();
		}
	}

	public void updateRefreshLabel(PullToRefreshListView mPullRefreshListView) {
		long now = System.currentTimeMillis();
		String label = formatTime(now);
		mPullRefreshListView.setLastUpdatedLabel(label);
	}

	protected void loadData() {
		// A call made while a load thread is running is dropped, not queued.
		if (!loading) {
			loading = true;
			new LoadCollectsThread(this).start();
		}
	}

	protected void initListView() {
		refreshView.setPullLoadEnabled(false);
		refreshView.setScrollLoadEnabled(true);
		placeholderAdapter = new PlaceholderAdapter(getActivity(),
				R.drawable.xiaoshang_loading, "加载中...", new RetryClickListener(
						this));

		// When firstLoad is true (its initial value), this branch only fetches the ListView from
		// refreshView. Otherwise the existing listView is shown with the empty-state placeholder.
		if (!firstLoad) {
			firstLoad = false;
			listView.setAdapter(placeholderAdapter);
			placeholderAdapter.setImageResId(R.drawable.xiaoshang_jing);
			placeholderAdapter.setText("您还没有收藏文章");
			placeholderAdapter.setListener(null);
			placeholderAdapter.notifyDataSetChanged();
		} else {
			listView = (ListView) refreshView.getRefreshableView();
		}
		listView.setDivider(null);
		adapter = new CollectArticleAdapter(this);

		refreshView.setOnRefreshListener(new CollectRefreshListener(this));
		// Schedules a refresh after a 500 ms delay, which fires onRefresh and so the first load.
		refreshView.doPullRefreshing(true, 500);
	}

	@SuppressLint("HandlerLeak")
	protected void initHandler() {
		loadHandler = new CollectLoadHandler(this);
	}

	@Override
	@SuppressLint("InflateParams")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.view_listview2, null);
		refreshView = (PullToRefreshListView) rootView
				.findViewById(R.id.normal_ll2);
		// initHandler and initDao run after initListView has only scheduled the first refresh.
		// loadHandler must be set before that refresh's load thread posts to it.
		initListView();
		initHandler();
		initDao();
		return rootView;
	}
	
	@Override
	public void onPause() {
		
		super.onPause();
		MobclickAgent.onPageEnd("TopicFragment");
		
	}
	@Override
	public void onResume() {
		super.onResume();

		MobclickAgent.onPageStart("TopicFragment");
		// Retries with a pull refresh when the last load failed.
		if (needReload) {
			refreshView.doPullRefreshing(true, 500);
		}
	}
}
