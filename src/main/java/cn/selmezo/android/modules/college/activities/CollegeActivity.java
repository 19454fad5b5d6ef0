/*
 * Shows one folder's articles, chosen by the secondFolderId extra, in a pull-to-refresh list.
 * Refresh and load-more both reach initScreen, which starts LoadArticlesThread. That thread fills
 * fetched and posts to collegeHandler. The handler moves fetched into articles, switches between
 * the article and placeholder adapters, and clears loading. The page number, the flags and both
 * lists are fields shared by this activity, the thread and the handler, and findViews must run
 * before setupViews.
 */
package cn.selmezo.android.modules.college.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.selmezo.android.R;
import cn.selmezo.android.common.list.PlaceholderAdapter;
import cn.selmezo.android.common.widget.CacheImageView;
import cn.selmezo.android.common.widget.pullrefreshview.PullToRefreshListView;
import cn.selmezo.android.modules.base.BaseSwipeActivity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CollegeActivity extends BaseSwipeActivity {

	PullToRefreshListView pullListView;
	ListView listView;
	PlaceholderAdapter emptyAdapter;
	ArticleAdapter articleAdapter;

	/**
	 * Set by LoadArticlesThread when it starts and cleared by CollegeHandler after each outcome.
	 * While it is true, initScreen and the retry placeholder start nothing.
	 */
	boolean loading = false;
	/**
	 * True for a load-more request. The thread then keeps the current page instead of resetting it
	 * to 0, and the handler appends rows instead of replacing them.
	 */
	boolean loadingMore = false;
	String folderId;
	/**
	 * Next page to request. A refresh resets it to 0, and the handler advances it only after a
	 * full page.
	 */
	int page = 0;
	int pageSize = 10;
	/**
	 * Last page parsed by the thread; it is replaced on every load and copied into articles by the
	 * handler.
	 */
	List fetched = new ArrayList();
	List articles = new ArrayList();
	private ImageView leftImage;
	private ImageView rightImage;
	private TextView titleText;
	
	@SuppressLint({ "HandlerLeak", "SimpleDateFormat" })
	Handler collegeHandler = new CollegeHandler(this);
	/**
	 * Public and static so it can be set from outside this instance; onResume checks it and clears
	 * it.
	 */
	public static boolean shouldRefresh = false;
	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat dateFormat = new SimpleDateFormat("");

	/**
	 * A zero time gives an empty label instead of a formatted epoch.
	 */
	private String formatTime(long time) {
		if(0L == time){
			return "";
		}
		return dateFormat.format(new Date(time));
	}

	/**
	 * Builds new display options on each call: memory and disk caching, power-of-two downscaling,
	 * a one second delay and a placeholder drawable while loading. A path not starting with http
	 * gets the API base prefix, and a null url becomes an empty string, so displayImage never
	 * receives null.
	 */
	final void loadImage(CacheImageView img, String url) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.delayBeforeLoading(1000)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.resetViewBeforeLoading(false)
				.showImageOnLoading(R.drawable.cygs_cs)
				.displayer(new SimpleBitmapDisplayer()).build();

		if (url != null) {
			if (!url.startsWith("http")) {
				url = "http://api.college.example/mobile_api" + url;
			}
		} else {
			url = "";
		}
		img.displayImage(url, options, null);
	}
	public void updateLastUpdated(PullToRefreshListView pull){
		pull.setLastUpdatedLabel(formatTime(System.currentTimeMillis()));
	}

	protected void findViews() {
		pullListView = (PullToRefreshListView) this
				.findViewById(R.id.college_list);
		leftImage = (ImageView)this.findViewById(R.id.title_left_iv);
		rightImage = (ImageView)this.findViewById(R.id.title_right_iv);
		titleText = (TextView)this.findViewById(R.id.title_middle_tv);
	}

	protected void initScreen() {
		// Skips starting another thread while a load is in progress.
		if (!loading) {
			new LoadArticlesThread(this).start();
		}
	}

	protected void setupViews() {
		String txt = "";
		// parseInt throws unless folderId is numeric text, and ids outside the listed cases keep
		// the initial title text.
		switch (Integer.parseInt(folderId)) {
		case 0:
			txt = "";
			break;
		case 16:
			txt = "";
			break;
		case 17:
			txt = "";
			break;
		case 18:
			txt = "";
			break;
		case 19:
			txt = "";
			break;
		case 20:
			txt = "";
			break;
		case 21:
			txt = "";
			break;
		case 22:
			txt = "";
			break;
		case 23:
			txt = "";
			break;
		case 24:
			txt = "";
			break;
		case 25:
			txt = "";
			break;
		}
		this.titleText.setText(txt);
		//题目设置
		this.rightImage.setVisibility(View.GONE);
		//右边按钮的隐藏
		this.leftImage.setOnClickListener(new CollegeBackListener(this));
		emptyAdapter = new PlaceholderAdapter(this,
				R.drawable.xiaoshang_loading, "", new RetryClickListener(this));

		pullListView.setPullLoadEnabled(false);
		pullListView.setScrollLoadEnabled(true);
		listView = pullListView.getRefreshableView();
		listView.setDivider(null);
		articleAdapter = new ArticleAdapter(this);
		// The placeholder stays until the first result arrives, when the handler swaps in
		// articleAdapter.
		listView.setAdapter(emptyAdapter);
		articleAdapter.notifyDataSetChanged();

		pullListView.setOnRefreshListener(new PullRefreshListener(this));

		// Triggers a refresh programmatically, after the refresh listener above is already
		// registered.
		pullListView.doPullRefreshing(true,500);
		listView.setOnItemClickListener(new CollegeItemClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_college);
		folderId = this.getIntent().getStringExtra("secondFolderId");
		// With no folder id the screen closes, and the early return keeps findViews and setupViews
		// from running on a finishing activity.
		if (TextUtils.isEmpty(folderId)) {
			Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
			this.finish();
			this.overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			return;
		}
		this.findViews();
		this.setupViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is cleared after the refresh is requested, so each setting triggers one
		// refresh.
		if(shouldRefresh){
			pullListView.doPullRefreshing(true, 500);
			shouldRefresh = false;
		}
	}
}
