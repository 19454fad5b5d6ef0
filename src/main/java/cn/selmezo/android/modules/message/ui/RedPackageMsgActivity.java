/*
 * Screen that lists red-packet messages in a pull-to-refresh list. The list first shows a
 * placeholder adapter with a loading image and text. onCreate sets the layout, and initViews wires
 * the title, back button and header click. initList builds the handler, placeholder, adapter and
 * refresh listener, then starts a refresh on open. loadData starts a RedPackageLoadThread unless a
 * load-more is running. The package-private paging fields and message lists are shared with those
 * helper classes.
 */
package cn.selmezo.android.modules.message.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.list.PlaceholderAdapter;
import cn.selmezo.android.common.util.ProgressHelper;
import cn.selmezo.android.common.widget.pullrefreshview.PullToRefreshListView;
import cn.selmezo.android.common.widget.pullrefreshview.RefreshableListView;
import cn.selmezo.android.modules.base.BaseActivity;
import cn.selmezo.android.modules.message.entity.RedPackageMsgBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 红包消息
 *
 */
public class RedPackageMsgActivity extends BaseActivity {

	private TextView titleView;
	PullToRefreshListView listView;
	RedPackageAdapter adapter;
	ProgressHelper progressHelper;
	RedPackageHandler handler;
	PlaceholderAdapter loadingDialog;
	RefreshableListView refreshableView;

	/**
	 * loadingMore blocks loadData from starting another thread.
	 */
	boolean loading = false, loadingMore = false;

	/**
	 * Paging starts at offset 0 with 10 items per page.
	 */
	int pageOffset = 0, pageSize = 10;

	List<RedPackageMsgBean> messages = new ArrayList<RedPackageMsgBean>();

	/**
	 * pendingMessages holds items separately from messages, the list shown on screen.
	 */
	List<RedPackageMsgBean> pendingMessages = new ArrayList<RedPackageMsgBean>();

	@SuppressLint("SimpleDateFormat")
	final String formatTime(String pattern, long time) {
		// A new formatter is built on each call, so any pattern can be passed and no formatter is
		// shared between threads.
		SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
		// A time of 0 returns an empty string; any other value is formatted with the given
		// pattern.
		return 0 == time ? "" : dateFormat.format(new Date(time));
	}
	private void updateLabel(PullToRefreshListView view) {
		// Month-day hour:minute in 24-hour form, using the current time, so the label is never
		// empty.
		view.setLastUpdatedLabel(formatTime("MM-dd HH:mm",
				System.currentTimeMillis()));
	}

	protected void initViews() {
		titleView = (TextView) findViewById(R.id.tv_titlebar_title);
		listView = (PullToRefreshListView) findViewById(R.id.plv_red);
		titleView.setText("红包消息");
		((ImageView) findViewById(R.id.iv_titlebar_back))
				.setOnClickListener(new RedPackageBackListener(this));
		((LinearLayout) findViewById(R.id.ll_head))
				.setOnClickListener(new RedPackageLayoutListener(this));
	}

	protected void loadData() {
		// While a load-more is running, no new load thread is started.
		if (!loadingMore) {
			RedPackageLoadThread startThread = new RedPackageLoadThread(this);
			startThread.start();
		}
	}

	protected void initList() {
		handler = new RedPackageHandler(this);
		progressHelper = ProgressHelper.getInstance(this);
		// 设置加载动画
		loadingDialog = new PlaceholderAdapter(this, R.drawable.xiaoshang_loading,
				"加载中...", new RedPackageLoadingListener(this));
		// Pulling up to load is off; scrolling to the end loads more instead.
		listView.setPullLoadEnabled(false);
		listView.setScrollLoadEnabled(true);
		refreshableView = (RefreshableListView) listView.getRefreshableView();
		// 设置分隔为空
		refreshableView.setDivider(null);
		// The placeholder is the first adapter the list shows; the adapter built on the next line
		// is created but not attached here.
		refreshableView.setAdapter(loadingDialog);
		adapter = new RedPackageAdapter(this);
		listView.setOnRefreshListener(new RedPackageRefreshListener(this));
		loading = false;
		// The static flag is set right before the test, so the refresh on open always starts, and
		// the value is shared across instances.
		isRefreshing = true;
		if (isRefreshing) {
			listView.startRefreshing(true, 500);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_red_packege_msg);
		// Order matters: initList uses listView, which initViews assigns.
		initViews();
		initList();
	}

	public static boolean isRefreshing = false;

}
