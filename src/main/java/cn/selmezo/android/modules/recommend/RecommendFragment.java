/*
 * Hosts the recommend list along with the state its helper classes share through package-private
 * fields. onCreateView inflates the layout, hides the title bar icons, shows a placeholder adapter
 * and then asks for a pull refresh. Refresh and load-more both go through loadData, which starts a
 * RecommendLoadThread; MessageHandler then applies that thread's result to dataList.
 */
package cn.selmezo.android.modules.recommend;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.list.PlaceholderAdapter;
import cn.selmezo.android.common.widget.CacheImageView;
import cn.selmezo.android.common.widget.pullrefreshview.PullToRefreshListView;
import cn.selmezo.android.common.widget.pullrefreshview.RefreshableListView;
import cn.selmezo.android.modules.base.BaseFragment;
import cn.selmezo.android.modules.recommend.view.BorderedTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** 推荐界面. */
public class RecommendFragment extends BaseFragment {
	private View rootView;
	PullToRefreshListView refreshListView;
	RecommendAdapter adapter;
	PlaceholderAdapter loadingAdapter;
	RefreshableListView listView;
	BorderedTextView tagView;
	ImageView vipView;
	private ImageView titleLeftView;
	private TextView titleText;
	private ImageView titleMiddleIcon;
	private ImageView titleRightView;
	/**
	 * Static, so every instance of this fragment shares it; it is set true in initList and on
	 * failure, and false whenever a result is handled.
	 */
	public static boolean loading = false;
	/** 是否正在加载更多数据 true：是，false：刷新. */
	boolean loadingMore = false;
	/**
	 * True from the start of a worker's run until the handler processes its result; loadData and
	 * the retry placeholder check it to avoid overlapping requests.
	 */
	boolean requesting = false;
	/**
	 * Zero-based index of the page requested next; the worker resets it to 0 on refresh, and the
	 * handler increments it after a full page.
	 */
	int pageIndex = 0;
	int pageSize = 10;
	/**
	 * The last page parsed by the worker; the handler reads it and copies it into dataList, which
	 * backs RecommendAdapter.
	 */
	List fetchedList = new ArrayList();
	List dataList = new ArrayList();
	MessageHandler handler;
	/** 用来格式化时间. */
	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat dateFormat = new SimpleDateFormat("");

	private String formatTime(long time) {
		return 0 == time ? "" : dateFormat.format(new Date(time));
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.recommend_main, null);
		initViews();
		initList();
		return rootView;
	}

	/**
	 * 加载图片并显示.
	 */
	void loadImage(CacheImageView imageView, String url) {
		imageView
				.setBackgroundResource(R.drawable.recommend_zwt);
		// A path that does not start with "http" is appended straight after the API base, so
		// "/img/a.jpg" becomes the base followed by "/img/a.jpg". A null path becomes an empty
		// string before display.
		if (url != null) {
			if (!url.startsWith("http")) {
				url = "http://api.projects.example/app_api" + url;
			}
		} else {
			url = "";
		}
		imageView.displayImage(url);
	}

	void updateRefreshTime(PullToRefreshListView p) {
		p.setLastUpdatedLabel(formatTime(System.currentTimeMillis()));
	}

	private void initViews() {
		titleLeftView = (ImageView) rootView.findViewById(R.id.title_left_iv);
		titleText = (TextView) rootView.findViewById(R.id.title_middle_tv);
		titleMiddleIcon = (ImageView) rootView.findViewById(R.id.title_middle_iv);
		titleRightView = (ImageView) rootView.findViewById(R.id.title_right_iv);
		refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.main_ptrlv);
		titleMiddleIcon.setVisibility(View.GONE);
		titleText.setText("");
		titleLeftView.setVisibility(View.GONE);
		titleRightView.setVisibility(View.GONE);
	}

	private void initList() {
		// The handler must exist before any load starts, because the worker sends its result
		// through it.
		handler = new MessageHandler(this);
		setListener(new LoadMoreCallback(this));
		// 关闭上拉刷新
		refreshListView.setPullLoadEnabled(false);
		// 开启滚动加载
		refreshListView.setScrollLoadEnabled(true);
		listView = (RefreshableListView) refreshListView.getRefreshableView();
		listView.setDivider(null);
		// 准备加载前的占位布局
		loadingAdapter = new PlaceholderAdapter(getActivity(),
				R.drawable.xiaoshang_loading, "", new RetryClickListener(
						this));
		adapter = new RecommendAdapter(this);
		// The placeholder stays until the first result arrives; MessageHandler installs the real
		// adapter.
		listView.setAdapter(loadingAdapter);
		adapter.notifyDataSetChanged();
		// 结合 PullToRefreshListView
		refreshListView
				.setOnRefreshListener(new PullRefreshListener(this));
		// 挂载刷新数据
		loadingMore = false;
		loading = true;
		if (loading) {
			refreshListView.doPullRefreshing(true, 500);
		}
	}

	/** 加载数据内容. */
	final void loadData() {
		if (!requesting)
			new RecommendLoadThread(this).start();
	}

}
