/*
 * Screen that lists activity messages in a pull-to-refresh list. onCreate sets the layout, and
 * initViews finds the title and list views. initList then builds the loader, adapter and refresh
 * listener and starts a refresh when the screen opens. loadData starts a LoadThread unless a
 * load-more is in progress. The paging fields and the message lists are package-private, so they
 * are shared with the helper classes built from this activity.
 */
package cn.selmezo.android.modules.message.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.util.ProgressHelper;
import cn.selmezo.android.common.widget.pullrefreshview.PullToRefreshListView;
import cn.selmezo.android.common.widget.pullrefreshview.RefreshableListView;
import cn.selmezo.android.modules.base.BaseActivity;
import cn.selmezo.android.modules.message.entity.ActivityMsgBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 活动消息
 *
 */
public class ActivityMsgActivity extends BaseActivity {

	private TextView titleView;

	PullToRefreshListView listView;
	ActivityMsgAdapter adapter;
	ProgressHelper progressHelper;
	RefreshableListView refreshableView;

	/**
	 * loadingMore gates loadData; when it is true, no new load thread starts.
	 */
	boolean loading = false, loadingMore = false;

	/**
	 * These hold the paging state: a 0 offset and pages of 10 items.
	 */
	int pageOffset = 0, pageSize = 10;

	List<ActivityMsgBean> messages = new ArrayList<ActivityMsgBean>();

	/**
	 * A single formatter instance is reused for every label, and all calls to it happen through
	 * this activity.
	 */
	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

	ActivityMsgLoader loader;

	/**
	 * Items waiting to be merged are kept apart from messages, the list that holds the displayed
	 * items.
	 */
	List<ActivityMsgBean> pendingMessages = new ArrayList<ActivityMsgBean>();

	private String formatTime(long time) {
		// A time of 0 yields an empty label; otherwise the text is month-day and 24-hour
		// hour:minute.
		return 0 == time ? "" : dateFormat.format(new Date(time));
	}

	private void updateLabel(PullToRefreshListView view) {
		// The current time is never 0, so the label always gets text.
		view.setLastUpdatedLabel(formatTime(System.currentTimeMillis()));
	}

	protected void initViews() {
		titleView = (TextView) findViewById(R.id.tv_titlebar_title);
		listView = (PullToRefreshListView) findViewById(R.id.lv_normal);
		titleView.setText("活动消息");
		((ImageView) findViewById(R.id.iv_titlebar_back)).setOnClickListener(new BackClickListener(this));
	}

	protected void loadData() {
		if (!loadingMore) {
			LoadThread loadThread = new LoadThread(this);
			loadThread.start();
		}
	}

	protected void initList() {
		loader = new ActivityMsgLoader(this);
		progressHelper = ProgressHelper.getInstance(this);
		// Loading more items by pulling up is off; more items load by scrolling to the end
		// instead.
		listView.setPullLoadEnabled(false);
		listView.setScrollLoadEnabled(true);
		refreshableView = (RefreshableListView) listView.getRefreshableView();
		// 设置分隔为空
		refreshableView.setDivider(null);
		adapter = new ActivityMsgAdapter(this);
		listView.setOnRefreshListener(new OnRefreshListener(this));
		loading = false;
		// The static flag is set just before the check, so the refresh on open always starts, and
		// the value is shared by all instances of this class.
		isRefreshing = true;
		if (isRefreshing) {
			listView.startRefreshing(true, 500);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_sub);
		// initViews must run first, because initList uses listView, which initViews assigns.
		initViews();
		initList();
	}

	public static boolean isRefreshing = false;

}
