package cn.selmezo.android.modules.college.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.list.PlaceholderAdapter;
import cn.selmezo.android.common.widget.CacheImageView;
import cn.selmezo.android.common.widget.pullrefreshview.PullToRefreshListView;
import cn.selmezo.android.modules.base.BaseSwipeActivity;
import cn.selmezo.android.modules.college.entity.ArticleBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 文章搜索结果页面
 */
public class ArticleSearchListActivity extends BaseSwipeActivity {

	PullToRefreshListView pullList;
	ListView listView;
	PlaceholderAdapter loadingAdapter;
	SearchResultAdapter resultAdapter;
	private ImageView leftImage;
	private ImageView rightImage;
	private TextView titleText;

	String keyword;
	int page = 0;
	int pageSize = 10;
	boolean loading = false;
	boolean refreshing = false;
	List<ArticleBean> items = new ArrayList<ArticleBean>();
	List<ArticleBean> articles = new ArrayList<ArticleBean>();

	@SuppressLint("HandlerLeak")
	Handler uiHandler = new SearchListHandler(this);
	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

	final void updateLastRefreshLabel(PullToRefreshListView pull) {
		pull.setLastUpdatedLabel(dateFormat.format(new Date()));
	}

	final void loadImage(CacheImageView img, String url) {
		img.displayImage(url);
	}

	protected void findViews() {
		pullList = (PullToRefreshListView) findViewById(R.id.college_list);
		leftImage = (ImageView) findViewById(R.id.title_left_iv);
		rightImage = (ImageView) findViewById(R.id.title_right_iv);
		titleText = (TextView) findViewById(R.id.title_middle_tv);
	}

	protected void initScreen() {
		if (!loading) {
			new SearchListThread(this).start();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_college);
		keyword = getIntent().getStringExtra("keyword");
		findViews();

		titleText.setText(keyword);
		rightImage.setVisibility(View.GONE);
		leftImage.setOnClickListener(new SearchListCloseListener(this));
		loadingAdapter = new PlaceholderAdapter(this, R.drawable.xiaoshang_loading, "", new SearchListRetryListener(this));
		pullList.setPullLoadEnabled(false);
		pullList.setScrollLoadEnabled(true);
		listView = pullList.getRefreshableView();
		listView.setDivider(null);
		resultAdapter = new SearchResultAdapter(this);
		listView.setAdapter(loadingAdapter);
		listView.setOnItemClickListener(new SearchListItemClickListener(this));
		pullList.setOnRefreshListener(new SearchListRefreshListener(this));
		pullList.doPullRefreshing(true, 500);
	}
}
