/*
 * Shows an H5 activity page in a WebView. onCreate reads the url, from and tag extras, finds the
 * views, installs the close listener and the JavaScript-enabled web and chrome clients, shows the
 * loading dialog, and only then loads the url. The handler, timer, 20000 ms timeout, timeout flag
 * and error-dialog runnable are package-visible state held for the helper classes that receive
 * this activity.
 */
package cn.selmezo.android.modules.other;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.base.BaseSwipeActivity;

import java.util.Timer;

/**
 * 
 * @filename: TongbaoActivity.java
 * @description: 活动详情页面
 */
public class TongbaoActivity extends BaseSwipeActivity {
	WebView webView;

	ProgressBar loadProgress;
	protected TextView titleTv;
	private ImageView closeIv;

	/** H5页面的地址 */
	private String url;

	/** 进入此页面的来源模块 */
	protected String fromSource;

	/** 来源标记 */
	protected String sourceTag;

	final Handler handler = new Handler();
	Timer timer;
	/** 超时时间，单位毫秒 */
	long timeout = 20 * 1000;

	boolean isTimeout = false;

	/**
	 * A field stays null when there is no Intent or the extra is absent.
	 */
	private void readIntentExtras() {
		if(getIntent() != null) {
			url = getIntent().getStringExtra("url");
			fromSource = getIntent().getStringExtra("from");
			sourceTag = getIntent().getStringExtra("");
		}
	}

	protected void findViews() {
		webView = (WebView) findViewById(R.id.activities_wv);
		loadProgress = (ProgressBar) findViewById(R.id.web_load_pb);
		// A max of 100 lets a 0–100 page-load percentage be set directly.
		loadProgress.setMax(100);
		closeIv = (ImageView) findViewById(R.id.wb_top_closeIv);
		titleTv = (TextView) findViewById(R.id.wb_top_titleTv);
	}

	/**
	 * The runnable gets this activity, so it can reach the package-visible views and flags.
	 */
	Runnable timeoutTask = new TongbaoErrorDialogRunnable(this);

	protected void initScreen() {
		webView.loadUrl(url);
	}

	@SuppressLint("SetJavaScriptEnabled")
	protected void setupWebView() {
		// Must run before initScreen, so the clients are installed before the first load starts.
		closeIv.setOnClickListener(new TongbaoBackClickListener(this));
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webView.setWebViewClient(new TongbaoWebViewClient(this));
		webView.setWebChromeClient(new TongbaoChromeClient(this));
		dialog.showLoading("");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_activities);
		readIntentExtras();
		findViews();
		setupWebView();
		initScreen();
	}
}
