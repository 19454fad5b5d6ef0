/*
 * Shows a web page inside the activity, choosing the page from where the caller came from.
 * onCreate reads the "from" extra, finds the views and picks the URL and title from that value,
 * binds the back button, configures the WebView and its two clients, then loads the chosen URL.
 * The URL and title are set in initViews and read by loadData, so the steps must run in onCreate's
 * order.
 */
package cn.selmezo.android.modules.other.webview;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.base.BaseActivity;

public class WebViewActivity extends BaseActivity{
	private WebView webView;
	private TextView titleText;
	private ImageView backButton;
	
	ProgressBar progressBar;
	
	private String fromSource;
	private String pageUrl;
	
	/**
	 * The value read here is what initViews compares against "Setting" and "UserCenter", so this
	 * must run before initViews.
	 */
	private void readFromIntent(){
		if(getIntent()!=null){
			fromSource = getIntent().getStringExtra("from");
		}
	}
	
	/**
	 * Turns on JavaScript and DOM storage, and uses a wide viewport with overview mode so the page
	 * starts scaled to the screen width; progress and page events go to the two custom clients,
	 * both given this activity.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void initWebSettings(){
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setBuiltInZoomControls(true);
		settings.setSupportZoom(true);
		settings.setDomStorageEnabled(true);
		settings.setDefaultTextEncodingName("utf-8");
		settings.setLoadsImagesAutomatically(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.setLoadWithOverviewMode(true);
		webView.setWebChromeClient(new ProgressWebChromeClient(this));// 自定义适配
		webView.setWebViewClient(new PageWebViewClient(this));// 自定义适配
	}
	
	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.btn_back);
		titleText = (TextView) findViewById(R.id.list_item_title);
		webView = (WebView) findViewById(R.id.v_webview);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		progressBar.setMax(100);
		// Only these two sources set pageUrl and the title; any other value leaves pageUrl
		// unchanged.
		if(fromSource.equals("Setting")){
			pageUrl = "";
			titleText.setText("");
		}else if(fromSource.equals("UserCenter")){
			pageUrl = "http://api.portal.example/tongbao/";
			titleText.setText("");
		}
	}

	protected void loadData() {
		webView.loadUrl(pageUrl);
	}

	@SuppressLint("SetJavaScriptEnabled")
	protected void bindListeners() {
		backButton.setOnClickListener(new BackClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature has to be requested before setContentView, so these two lines cannot
		// swap.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.activity_webview);
		readFromIntent();
		initViews();
		bindListeners();
		// Runs after initViews, because webView is found there, and before loadData, so that both
		// clients are attached before the first page starts loading.
		initWebSettings();
		loadData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
