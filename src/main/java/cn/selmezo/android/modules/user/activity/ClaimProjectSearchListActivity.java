/*
 * Shows search results in a pull-to-refresh list for the keyword passed in the launching intent's
 * "keyword" extra. onCreate removes the title bar, reads the keyword, finds views, then calls
 * setupViews. setupViews shows a loading placeholder and starts a refresh at once. Refresh, retry,
 * item clicks and back are handed to helper listener classes built with this activity. Paging and
 * loading state and searchListHandler sit in package-visible fields that those helpers can read.
 */
package cn.selmezo.android.modules.user.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.list.PlaceholderAdapter;
import cn.selmezo.android.common.widget.TextHeaderView;
import cn.selmezo.android.common.widget.pullrefreshview.PullToRefreshListView;
import cn.selmezo.android.modules.base.BaseSwipeActivity;
import cn.selmezo.android.modules.user.entity.ClaimProjectBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ClaimProjectSearchListActivity extends BaseSwipeActivity {

	ListView listView;
	TextHeaderView headerView;
	PullToRefreshListView refreshListView;
	PlaceholderAdapter loadingAdapter;
	ClaimSearchListAdapter listAdapter;

	String keyword = "";
	List<ClaimProjectBean> items = new ArrayList<ClaimProjectBean>();
	List fetchedItems = new ArrayList();
	boolean loading = false;
	boolean refreshing = false;
	int page = 0;
	int pageSize = 10;
	String responseDesc = "";

	private ImageView titleLeftView;
	private ImageView titleRightView;
	private TextView titleMiddleView;

	@SuppressLint("HandlerLeak")
	Handler searchListHandler = new ClaimSearchListHandler(this);

	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat dateFormat = new SimpleDateFormat("");

	/**
	 * A time of 0 yields an empty label instead of a formatted epoch date.
	 */
	private String formatTime(long ms) {
		if (0 == ms) {
			return "";
		}
		Date date = new Date(ms);
		return dateFormat.format(date);
	}

	/**
	 * Falls back to defaultValue when the key is absent or maps to null; for example, a missing
	 * "keyword" gives "".
	 */
	private String getBundleString(Bundle bundle, String key,
			String defaultValue) {
		String text = bundle.getString(key);
		if (text != null) {
			return text;
		}
		return defaultValue;
	}

	/**
	 * With no extras, keyword keeps its initial "". This must run before setupViews, which puts
	 * the keyword in the title.
	 */
	private void readKeyword() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			keyword = getBundleString(bundle, "keyword", "");
		}
	}

	/**
	 * Stamps the current time, via formatTime, as the given list's last-updated label.
	 */
	public void setRefreshTime(PullToRefreshListView refreshListViewCopy) {
		String label = formatTime(System.currentTimeMillis());
		refreshListViewCopy.setLastUpdatedLabel(label);
	}

	protected void findViews() {
		refreshListView = (PullToRefreshListView) findViewById(R.id.normal_ll);
		titleLeftView = (ImageView) findViewById(R.id.title_left_iv);
		titleRightView = (ImageView) findViewById(R.id.title_right_iv);
		titleMiddleView = (TextView) findViewById(R.id.title_middle_tv);
	}

	/**
	 * The loading flag is only read here, so a load thread starts only when none is marked as
	 * running; this method does not set the flag itself.
	 */
	protected void initScreen() {
			if (!loading) {
				(new ClaimSearchLoadThread(this)).start();
			}
	}

	/**
	 * The list first shows loadingAdapter; listAdapter is created here but not attached. The retry
	 * listener on the placeholder lets the user restart a failed load.
	 */
	protected void setupViews() {

		titleMiddleView.setText(keyword);
		titleRightView.setVisibility(View.GONE);
		titleLeftView.setOnClickListener(new ClaimSearchListBackListener(this));

		// loading placeholder adapter
		loadingAdapter = new PlaceholderAdapter(this, R.drawable.xiaoshang_loading,
						"", new ClaimSearchListRetryListener(this));

		headerView = new TextHeaderView(this);
		// Pull-up loading is off; more rows are loaded by scrolling to the end instead.
		refreshListView.setPullLoadEnabled(false);
		refreshListView.setScrollLoadEnabled(true);
		listView = refreshListView.getRefreshableView();
		// The header is added before setAdapter, as older ListView versions require. It also takes
		// position 0, so item click positions are offset by one.
		listView.addHeaderView(headerView);
		listView.setDivider(null);
		listAdapter = new ClaimSearchListAdapter(this);
		listView.setAdapter(loadingAdapter);
		listAdapter.notifyDataSetChanged();

		refreshListView.setOnRefreshListener(new ClaimSearchListRefreshListener(this));
		// Starts a refresh in code, so the first load begins without a user pull.
		refreshListView.doPullRefreshing(true, 500);
		
		listView.setOnItemClickListener(new ClaimSearchListItemClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.myconsult_listview);
		readKeyword();
		findViews();
		setupViews();
	}
}
