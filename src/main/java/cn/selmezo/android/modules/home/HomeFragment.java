/*
 * Home screen fragment with a title bar that opens search and a pull-to-refresh project list whose
 * header arrow turns while pulled and spins while loading. onCreateView inflates the layout and
 * must then run initTitleBar, which also calls initHeaderView, before initListView, because the
 * list setup uses headerView and homeContent found there. Refresh and load-more gestures call
 * loadData, which starts a HomeDataLoader thread. Results come back through HomeHandler, which
 * fills list and swaps between the placeholder and project adapters. The shared fields isLoading,
 * isRefresh, pageIndex and newItems carry state between these classes.
 */
package cn.selmezo.android.modules.home;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.entity.ProjectBean;
import cn.selmezo.android.common.list.PlaceholderAdapter;
import cn.selmezo.android.common.list.ProjectAdapter;
import cn.selmezo.android.common.widget.pullrefreshview.PullToRefreshListView;
import cn.selmezo.android.common.widget.pullrefreshview.RefreshableListView;
import cn.selmezo.android.modules.base.BaseFragment;
import cn.selmezo.android.modules.home.widget.HomeHeaderView;
import cn.selmezo.android.modules.other.MainActivity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeFragment extends BaseFragment {

	/**
	 * Target of images delivered through HomeImageListener; the handler makes it visible after a
	 * full page loads.
	 */
	ImageView backIcon;
	RelativeLayout headerContent;

	private View rootView;
	HomeHeaderView headerView;
	PullToRefreshListView homeContent;

	private ImageView titleLeftIcon, titleMiddleIcon, titleRightIcon;
	private TextView titleMiddleText;
	private RelativeLayout titleBar;
	private View titleDividerView;
	MainActivity mainActivity;
	ProjectAdapter contentAdapter;
	PlaceholderAdapter defaultAdapter;
	/**
	 * Same instance given to contentAdapter; the handler clears it on pull-down refresh and
	 * appends each fetched page.
	 */
	List<ProjectBean> list = new ArrayList<ProjectBean>();

	private ImageView headerArrow;
	private TextView headerHintTV, headerUpdateTimeTV;
	RefreshableListView headerLV;
	static final Interpolator linearInterpolator = new LinearInterpolator();
	private Animation headerRotateUp;
	// 加载状态为正在加载？
	protected boolean isLoading = false;

	/**
	 * Last page fetched by HomeDataLoader, handed to the handler through this field rather than
	 * the message.
	 */
	List<ProjectBean> newItems = new ArrayList<ProjectBean>();

	/**
	 * True only during load-more, where pages are appended; false on pull-down refresh, which
	 * restarts at page 0.
	 */
	boolean isRefresh = false;
	/**
	 * Next page to request; the handler increments it only after a full page.
	 */
	int pageIndex = 0;
	/**
	 * A fetched page shorter than this is treated as the last one.
	 */
	int pageSize = 10;
	private boolean hasCreated = false;

	private void initHeaderView() {

		headerContent = (RelativeLayout) rootView
				.findViewById(R.id.home_pull_to_refresh_header_content);

		headerArrow = (ImageView) rootView
				.findViewById(R.id.home_pull_to_refresh_header_arrow);

		headerHintTV = (TextView) rootView
				.findViewById(R.id.home_pull_to_refresh_header_hint_textview);
		headerUpdateTimeTV = (TextView) rootView
				.findViewById(R.id.home_pull_to_refresh_header_time);
		headerArrow.setScaleType(ImageView.ScaleType.CENTER);
		// Create an animation that will be shown to loop
		headerArrow.setImageResource(R.drawable.default_ptr_rotate);

		// Turns 720 degrees around the arrow's centre every 1200 at constant speed, repeating
		// until resetArrow clears it.
		headerRotateUp = new RotateAnimation(0.0f, 720.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		headerRotateUp.setFillAfter(true);
		headerRotateUp.setInterpolator(linearInterpolator);
		headerRotateUp.setDuration(1200);
		headerRotateUp.setRepeatCount(Animation.INFINITE);
		headerRotateUp.setRepeatMode(Animation.RESTART);

	}

	// Rotates the arrow with the pull progress; setRotation needs API 11
	@SuppressLint("NewApi")
	void setHeaderRotation(float progress) {
		// Progress 0.5 gives 90 degrees and 1.0 gives 180; on API 10 and below the arrow does not
		// turn.
		float degrees = 180.0f * progress;
		if (Build.VERSION.SDK_INT > 10) {
			headerArrow.setRotation(degrees);
		}
	}

	final void resetHeader() {
		resetArrow();
		headerContent.setVisibility(View.INVISIBLE);
		headerHintTV.setText(R.string.pull_to_refresh_header_hint_normal);
	}

	final void prepareHeaderRelease() {
		headerHintTV.setText(R.string.pull_to_refresh_header_hint_ready);
	}

	final void showHeaderNormal() {
		headerContent.setVisibility(View.VISIBLE);
		headerHintTV.setText(R.string.pull_to_refresh_header_hint_normal);
	}

	/**
	 * resetArrow runs first so the spin starts from 0 rather than from the angle left by the pull.
	 */
	final void startHeaderLoading() {
		resetArrow();
		headerArrow.startAnimation(headerRotateUp);
		headerHintTV.setText(R.string.pull_to_refresh_header_hint_loading);
	}

	@SuppressLint("NewApi")
	private void resetArrow() {
		headerArrow.clearAnimation();
		if (Build.VERSION.SDK_INT > 10) {
			headerArrow.setRotation(0.0f);
		}
	}

	@SuppressLint("ResourceAsColor")
	private void initTitleBar() {
		// Created here but only attached to the list in initListView.
		headerView = new HomeHeaderView(mainActivity);
		titleLeftIcon = (ImageView) rootView.findViewById(R.id.title_left_iv);
		titleMiddleText = (TextView) rootView.findViewById(R.id.title_middle_tv);
		titleMiddleIcon = (ImageView) rootView.findViewById(R.id.title_middle_iv);
		titleRightIcon = (ImageView) rootView.findViewById(R.id.title_right_iv);
		backIcon = (ImageView) rootView.findViewById(R.id.home_back_iv);
		titleBar = (RelativeLayout) rootView.findViewById(R.id.title_bg);
		titleDividerView = rootView
				.findViewById(R.id.commen_title_bottom_divider_line_view);
		homeContent = (PullToRefreshListView) rootView
				.findViewById(R.id.home_content_ptrlv);

		titleMiddleIcon.setVisibility(View.VISIBLE);
		titleMiddleIcon.setImageResource(R.drawable.mainlogo);
		titleBar.setBackgroundResource(R.color.red);
		titleDividerView.setVisibility(View.GONE);
		titleMiddleText.setVisibility(View.GONE);
		titleLeftIcon.setVisibility(View.GONE);
		titleRightIcon.setVisibility(View.VISIBLE);
		titleRightIcon.setImageResource(R.drawable.sy_so_w);

		titleRightIcon.setOnClickListener(new SearchClickListener(this));

		initHeaderView();
	}

	private void initListView() {

		homeContent.setPullLoadEnabled(false);
		homeContent.setHasMoreData(false);
		// 禁止上拉加载
		homeContent.setScrollLoadEnabled(false);
		// 先隐藏掉
		homeContent.setHeaderInvisible(true);

		headerLV = (RefreshableListView) homeContent.getRefreshableView();

		// The header is added before setAdapter below, because older ListView versions reject
		// addHeaderView once an adapter is set.
		headerLV.addHeaderView(headerView);
		headerLV.setDivider(null);
		headerView.bindPullRefresh(headerLV);

		// 默认的加载条目适配器
		defaultAdapter = new PlaceholderAdapter(mainActivity,
				R.drawable.xiaoshang_loading, "加载中...",
				new HomeRetryClickListener(this));

		contentAdapter = new ProjectAdapter(mainActivity, list, true,"7_");
		contentAdapter.notifyDataSetChanged();

		// 监听回弹状态
		homeContent.setOnStateListener(new HeaderStateListener(this));

		// 监听刷新与加载更多
		homeContent.setOnRefreshListener(new ListRefreshListener(this));

		// The placeholder shows until the first response, when the handler switches to
		// contentAdapter.
		headerLV.setAdapter(defaultAdapter);
		// 自动触发刷新效果
		homeContent.doPullRefreshing(true, 500L);

		// Images delivered to the activity callback become the backIcon image through loadImage.
		mainActivity.setCallback(new HomeImageListener(this));
	}

	@Override
	public void onShow() {
		super.onShow();

	}

	public void loadImage(String path, ImageView imageView) {

		// Cached in memory and on disk, and decoded as RGB_565, two bytes per pixel instead of
		// four.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		ImageLoader.getInstance().displayImage(path, imageView, options,
				new BlurImageLoadingListener(this, imageView));

	}

	// 更新时间的显示格式
	@SuppressLint("SimpleDateFormat")
	public SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

	private String getTime(long l) {
		// A time of 0 gives an empty string; any other time is formatted as month-day hour:minute
		// in the default time zone.
		return 0==l?"":dateFormat.format(new Date(l));
	}

	@SuppressLint("HandlerLeak")
	protected Handler handler = new HomeHandler(this);

	protected void loadData() {

		// Skips starting another loader while one is marked as running; HomeHandler clears the
		// flag after every message.
		if (!isLoading) {
			new HomeDataLoader(this).start();
		}
	}

	public void updateTime() {
		String time = getTime(System.currentTimeMillis());
		headerUpdateTimeTV.setText(time);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The cast is needed because initTitleBar and initListView pass mainActivity to views and
		// adapters and register a callback on it.
		mainActivity = (MainActivity) this.getActivity();

		rootView = inflater.inflate(R.layout.fragment_home, container, false);
		initTitleBar();
		initListView();
		hasCreated = true;
		onShow();

		// Back action makes the pull-to-refresh list reload.
		this.setListener(new HomeReloadListener(this));

		return rootView;
	}

}
