/*
 * Lists the user's consultations in a pull-to-refresh list. onCreate removes the title bar, finds
 * views, resolves userId and the back action in initBack, creates the handler, configures the list
 * in setupList, which starts a refresh, then records a tracking event. Paging and loading state
 * sit in package-visible fields, and the adapter and refresh view are public, for helper classes.
 * The static debugRefresh flag makes each onResume refresh again.
 */
package cn.selmezo.android.modules.user.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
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

public class MyConsultActivity extends BaseSwipeActivity {

	/**
	 * Being static, the flag is shared by every instance; when it is true, every resume triggers a
	 * new pull refresh.
	 */
	static public boolean debugRefresh = false;
	public PullToRefreshListView refreshListView;
	ListView listView;
	PlaceholderAdapter loadingAdapter;
	public MyConsultAdapter listAdapter;
	Handler consultHandler;

	boolean firstLoad = true;
	String userId = "";
	List dataList = new ArrayList();
	List fetchedList = new ArrayList();
	/**
	 * Starts true, so setupList takes its else branch and reads the inner ListView from
	 * refreshListView.
	 */
	boolean listInitialized = true;
	boolean loading = false;
	int page = 0;
	int pageSize = 10;
	protected boolean dataLoaded = false;
	boolean loadMore = false;
	boolean expanded = true;

	private TextView titleView;
	private ImageView backView;

	/**
	 * userId is read from preferences only while it is still empty, which on first call it always
	 * is.
	 */
	private void initBack() {
		if (TextUtils.isEmpty(userId)) {
			userId = AppPreferences.getUserId();
		}

		backView.setOnClickListener(new MyConsultCloseListener(this));
	}

	protected void findViews() {
		backView = (ImageView) findViewById(R.id.title_left_iv);
		titleView = (TextView) findViewById(R.id.title_middle_tv);
		titleView.setText("");
		refreshListView = (PullToRefreshListView) findViewById(R.id.normal_ll);

	}

	protected void initScreen() {
			// Starts a load thread only while dataLoaded is false.
			if (!dataLoaded) {
				(new MyConsultLoadThread(this)).start();
			}
	}

	/**
	 * When listInitialized is false, loadingAdapter is shown switched to the empty-state image and
	 * text, with no retry callback. Otherwise the inner ListView is taken from refreshListView.
	 * listAdapter is created here but not attached, and the list then starts a refresh in code.
	 */
	protected void setupList() {
		refreshListView.setPullLoadEnabled(false);
		refreshListView.setScrollLoadEnabled(true);

		// loading placeholder adapter
		loadingAdapter = new PlaceholderAdapter(this, R.drawable.xiaoshang_loading, "",
						new MyConsultLoadMoreListener(this));
		
		if (!listInitialized) {
			listInitialized = false;
			listView.setAdapter(loadingAdapter);
			loadingAdapter.setImageResId(R.drawable.xiaoshang_jing);
			loadingAdapter.setText("您还没有给项目留言");
			loadingAdapter.setListener((PlaceholderCallback) null);
			loadingAdapter.notifyDataSetChanged();
		} else {
			listView = refreshListView.getRefreshableView();
		}

		listView.setDivider(null);
		listAdapter = new MyConsultAdapter(this);
		
		listAdapter.notifyDataSetChanged();
		refreshListView
				.setOnRefreshListener(new MyConsultPullRefreshListener(this));
		refreshListView.doPullRefreshing(true, 500);

	}

	@SuppressLint("HandlerLeak")
	protected void initHandler() {
		consultHandler = new MyConsultHandler(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.myconsult_listview);
		findViews();
		initBack();
		initHandler();
		setupList();
		
		UserActionTracker.trackEvent(getApplicationContext(),"");
	}

	 @Override
	 protected void onResume() {
	 super.onResume();
	 // Refreshes again only when the static debug flag is on; otherwise resuming leaves the list
	 // as it is.
	 if (debugRefresh) {
	 refreshListView.doPullRefreshing(true, 500);
	 }
	 }
}
