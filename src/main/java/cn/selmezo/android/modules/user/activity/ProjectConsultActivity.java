/*
 * Shows the consultation messages for one project in a pull-to-refresh list. onCreate finds the
 * views, then readIntentAndBind takes the project id from the "pid" extra and the user id from
 * AppPreferences. It then creates the message handler, and setupRefresh sets up scroll loading,
 * adapters and a refresh listener and starts a pull refresh after 500 ms. The static shouldRefresh
 * flag makes onResume start another refresh. The paging fields hold state for the listeners and
 * the handler.
 */
package cn.selmezo.android.modules.user.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.list.PlaceholderAdapter;
import cn.selmezo.android.common.list.PlaceholderCallback;
import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.common.widget.pullrefreshview.PullToRefreshListView;
import cn.selmezo.android.modules.base.BaseSwipeActivity;
import cn.selmezo.android.modules.useraction.UserActionTracker;

import java.util.ArrayList;
import java.util.List;

public class ProjectConsultActivity extends BaseSwipeActivity {

	boolean initialLoad = true;
	String userId = "", projectId = "";
	/**
	 * Static, so any code can ask for a reload; onResume reads it but never clears it.
	 */
	public static boolean shouldRefresh = false;

	List consultList = new ArrayList();
	List replyList = new ArrayList();
	public PullToRefreshListView refreshList;
	ListView listView;

	public ProjectConsultAdapter consultAdapter;
	PlaceholderAdapter loadingAdapter;

	boolean firstPage = true;
	boolean loading = false;
	/**
	 * Paging starts at page 0 with 10 items per page.
	 */
	int pageIndex = 0;
	int pageSize = 10;

	private ImageView backButton;
	private TextView titleText;

	protected boolean dataLoaded = false;

	Handler consultHandler;

	// 检测SIM卡状态
	final boolean isSimReady() {
		boolean dataFlag = false;
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		int simState = telephonyManager.getSimState();
		switch (simState) {
		case TelephonyManager.SIM_STATE_ABSENT:
			dataFlag = false;
			break;
		case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
			break;
		case TelephonyManager.SIM_STATE_PIN_REQUIRED:
			break;
		case TelephonyManager.SIM_STATE_PUK_REQUIRED:
			break;
		case TelephonyManager.SIM_STATE_READY:
			dataFlag = true;
			break;
		case TelephonyManager.SIM_STATE_UNKNOWN:
			break;
		}
		return dataFlag;
	}

	/**
	 * 初始化控件
	 */
	protected void findViews() {
		backButton = (ImageView) findViewById(R.id.title_left_iv);
		titleText = (TextView) findViewById(R.id.title_middle_tv);

		titleText.setText("");
		refreshList = (PullToRefreshListView) findViewById(R.id.normal_ll);

	}

	/**
	 * 未加载数据时启动加载线程
	 */
	protected void initScreen() {
		// The load thread starts only while dataLoaded is false.
		if (!dataLoaded) {
			ProjectConsultLoadThread projectConsultLoadThread = new ProjectConsultLoadThread(
					this);
			projectConsultLoadThread.start();
		}
	}

	protected void setupRefresh() {
		// Loading more happens on scroll, not by pulling up. On a first call firstPage is true, so
		// the else branch takes listView from refreshList before setDivider uses it.
		refreshList.setPullLoadEnabled(false);
		refreshList.setScrollLoadEnabled(true);
		loadingAdapter = new PlaceholderAdapter(this, R.drawable.xiaoshang_loading, "",
				new ProjectConsultRetryListener(this));
		if (!firstPage) {
			firstPage = false;
			listView.setAdapter(loadingAdapter);
			loadingAdapter.setImageResId(R.drawable.xiaoshang_jing);
			loadingAdapter.setText("您还没有收到留言");
			loadingAdapter.setListener((PlaceholderCallback) null);
			loadingAdapter.notifyDataSetChanged();
		} else {
			listView = (ListView) refreshList.getRefreshableView();
		}
		listView.setDivider(null);
		consultAdapter = new ProjectConsultAdapter(this);
		consultAdapter.notifyDataSetChanged();
		refreshList.setOnRefreshListener(new ProjectConsultRefreshListener(
				this));
		// Starts a refresh that runs the listener after a 500 ms delay.
		refreshList.doPullRefreshing(true, 500L);
	}

	@SuppressLint("HandlerLeak")
	protected void createHandler() {

		consultHandler = new ProjectConsultHandler(this);
	}

	private void readIntentAndBind() {
		if (getIntent() != null) {
			// projectId becomes null when the intent has no "pid" extra; userId is filled from
			// preferences only while empty.
			this.projectId = getIntent().getStringExtra("pid");
		}
		if (TextUtils.isEmpty(this.userId)) {
			this.userId = AppPreferences.getUserId();
		}
		backButton.setOnClickListener(new ProjectConsultBackListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.myconsult_listview);
		findViews();
		readIntentAndBind();
		// The handler exists before setupRefresh starts the first refresh.
		createHandler();
		setupRefresh();
		UserActionTracker.trackEvent(getApplicationContext(), "");
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (shouldRefresh) {
			refreshList.doPullRefreshing(true, 500L);
		}
	}

}
