package cn.selmezo.android.modules.college.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.common.widget.LoadingView;
import cn.selmezo.android.modules.base.BaseSwipeActivity;
import cn.selmezo.android.modules.college.entity.ArticleBean;

/**
 * 文章详情页面：网页显示文章，可收藏、分享
 */
public class ArticleContentActivity extends BaseSwipeActivity {

	LoadingView loadingView;
	ImageView collectIv;
	WebView webView;
	View bodyLayout;
	private ImageView closeIv;
	private ImageView shareIv;
	private TextView titleTv;

	ArticleBean article;
	/** 是否已收藏 */
	boolean loaded = false;
	/** 网页是否开始加载 */
	boolean ready = false;
	/** 收藏记录id */
	String pendingUrl;
	/** 分享用的图片地址 */
	String url;

	@SuppressLint("HandlerLeak")
	Handler loadHandler = new ArticleLoadHandler(this);
	@SuppressLint("HandlerLeak")
	Handler contentHandler = new ArticleContentHandler(this);

	/** 收藏或分享之后，回到文章列表时刷新 */
	final void isEnabled() {
		CollegeActivity.shouldRefresh = true;
	}

	protected void findViews() {
		closeIv = (ImageView) findViewById(R.id.article_close_iv);
		titleTv = (TextView) findViewById(R.id.article_title_tv);
		collectIv = (ImageView) findViewById(R.id.article_collect_iv);
		shareIv = (ImageView) findViewById(R.id.article_share_iv);
		loadingView = (LoadingView) findViewById(R.id.article_loading_lv);
		bodyLayout = findViewById(R.id.article_body_fl);
		webView = (WebView) findViewById(R.id.article_content_wv);
	}

	@SuppressLint("SetJavaScriptEnabled")
	protected void initScreen() {
		titleTv.setText(article.getName());
		closeIv.setOnClickListener(new ArticleCloseListener(this));
		collectIv.setOnClickListener(new CollectClickListener(this));
		shareIv.setOnClickListener(new ShareClickListener(this));
		loadingView.setOnClickListener(new ArticleBottomClickListener(this));
		loadingView.setOnStateChangeListener(new ArticlePageStateListener(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new ArticleWebViewClient(this));
		loadingView.setState(2);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_article_content);
		article = (ArticleBean) getIntent().getSerializableExtra("artbean");
		url = article.getUrl();
		if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
			url = "http://api.college.example/mobile_api" + url;
		}
		findViews();
		initScreen();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 登录后才能查询收藏状态
		if (AppPreferences.isLoggedIn()) {
			new CollectStatusThread(this).start();
		}
	}
}
