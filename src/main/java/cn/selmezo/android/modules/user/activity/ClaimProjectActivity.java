/*
 * Shows a pull-to-refresh list of claimable projects. onCreate binds the views, then setupViews
 * configures the title bar, the list and the placeholder adapter and schedules a pull refresh
 * after 500 ms. After that, initHandler creates claimHandler, and initScreen starts a
 * ClaimProjectLoadThread at most once. Paging state (page, with pageSize 10), the data lists and
 * the flags are package-visible fields shared with the helper classes that receive this activity.
 */
package cn.selmezo.android.modules.user.activity;

import android.annotation.SuppressLint;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ClaimProjectActivity extends BaseSwipeActivity {

	private ImageView titleLeftImage;
	private ImageView titleRightImage;
	private TextView titleMiddleText;
	PullToRefreshListView refreshListView;
	ListView listView;
	/**
	 * Static, so one value is shared by every instance of this screen.
	 */
	public static boolean needRefresh = false;
	List dataList = new ArrayList();

	Handler claimHandler;
	PlaceholderAdapter adapter;
	ClaimProjectAdapter loader;
	List selectedList = new ArrayList();
	boolean loadFlag = false;
	int page = 0;
	int pageSize = 10;
	boolean loadStarted = false;
	public boolean firstLoad = true;

	protected void findViews() {
		refreshListView = (PullToRefreshListView) findViewById(R.id.claimproject_listview);
		titleLeftImage = (ImageView) findViewById(R.id.title_left_iv);
		titleMiddleText = (TextView) findViewById(R.id.title_middle_tv);
		titleRightImage = (ImageView) findViewById(R.id.title_right_iv);
		titleMiddleText.setText("");

	}

	protected void initScreen() {
		// The flag is set before the thread starts, so repeat calls start nothing.
		if (!loadStarted) {
			loadStarted = true;
			(new ClaimProjectLoadThread(this)).start();
		}
	}

	protected void setupViews() {
		titleLeftImage.setOnClickListener(new ClaimProjectBackListener(this));
		titleRightImage.setVisibility(View.VISIBLE);
		titleRightImage.setImageResource(R.drawable.sy_so_q);
		titleRightImage
				.setOnClickListener(new ClaimProjectSearchListener(this));

		// Pull-up loading is off and scroll loading is on, so further pages load when the list end
		// is reached rather than on a gesture.
		refreshListView.setPullLoadEnabled(false);
		refreshListView.setScrollLoadEnabled(true);

		adapter = new PlaceholderAdapter(this, R.drawable.xiaoshang_loading,
				"", new ClaimProjectFooterListener(this));
		if (!firstLoad) {
			firstLoad = false;
			listView.setAdapter(adapter);
			adapter.setImageResId(R.drawable.xiaoshang_jing);
			adapter.setText("\u60a8\u8fd8\u6ca1\u6709\u53ef\u8ba4\u9886\u9879\u76ee");
			adapter.setListener((PlaceholderCallback) null);
			adapter.notifyDataSetChanged();
		} else {
			listView = refreshListView.getRefreshableView();
		}
		listView.setDivider(null);
		loader = new ClaimProjectAdapter(this);
		refreshListView
				.setOnRefreshListener(new ClaimProjectPullRefreshListener(this));
		refreshListView.doPullRefreshing(true, 500L);
	}

	@SuppressLint("HandlerLeak")
	protected void initHandler() {
		claimHandler = new ClaimProjectHandler(this);
	}

	/**
	 * Formats to minute precision. SimpleDateFormat is not thread-safe, so this instance suits use
	 * from one thread.
	 */
	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_claimproject);
		findViews();
		setupViews();
		// claimHandler stays null until this runs, after setupViews has already scheduled the pull
		// refresh.
		initHandler();
		initScreen();

	}

}
