/*
 * Loads a version-info page into a WebView and starts a background update check. onCreate order
 * matters: findViews, then initEvents, which attaches listeners and calls initWebView to build
 * updateUrl. initScreen then loads that URL, and checkUpdate launches a task through TaskLauncher
 * whose results come back through FunctionInfoHandler. updateBean, updateDialog and the top bar
 * views are package-visible for the helper classes.
 */
package cn.selmezo.android.modules.user.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.base.BaseSwipeActivity;
import cn.selmezo.android.modules.user.entity.CheckUpdateBean;
import cn.selmezo.android.modules.user.utils.TaskLauncher;

import com.fennolio.bal.util.PackageUtil;

public class FunctionInfoActivity extends BaseSwipeActivity {

	private WebView webView;
	private ProgressBar progressBar;

	private String updateUrl;
	private TextView titleMiddleView;
	private ImageView titleLeftView;
	LinearLayout topLayout;
	TextView topTextView;
	private Button updateButton;
	CheckUpdateBean updateBean;
	Dialog updateDialog;

	/**
	 * Builds updateUrl from the app's current version name and sets up the WebView: no zoom
	 * controls, page fitted by wide viewport and overview mode, DOM storage on, UTF-8 default
	 * encoding, and images loaded automatically. This must run before initScreen, or loadUrl
	 * receives null.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {

		updateUrl =
				"http://api.app.example/app_api/versionUpdate?version=" + PackageUtil.getAppVersionName() + "&deviceType=1";
		WebSettings webSettings = webView.getSettings();
		webSettings.setBuiltInZoomControls(false);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setDefaultTextEncodingName("utf-8");
		webSettings.setLoadsImagesAutomatically(true);
		webView.setWebViewClient(new SslIgnoreWebViewClient(this));
		
	}

	/**
	 * The check runs through TaskLauncher; its outcome is delivered to the FunctionInfoHandler
	 * built with this activity.
	 */
	@SuppressLint("HandlerLeak")
	private void checkUpdate() {
		TaskLauncher.startTask(new FunctionInfoHandler(this), this);
	}

	protected void findViews() {
		titleLeftView = (ImageView) findViewById(R.id.title_left_iv);
		titleMiddleView = (TextView) findViewById(R.id.title_middle_tv);
		topLayout = (LinearLayout) findViewById(R.id.top_ll);
		topTextView = (TextView) findViewById(R.id.top_tv);
		updateButton = (Button) findViewById(R.id.update_bt);
		webView = (WebView) findViewById(R.id.function_wb);
		progressBar = (ProgressBar) findViewById(R.id.web_load_pb);

		titleMiddleView.setText("");

	}

	/**
	 * Depends on updateUrl having been set by initEvents.
	 */
	protected void initScreen() {
		webView.loadUrl(updateUrl);
	}

	@SuppressLint("SetJavaScriptEnabled")
	protected void initEvents() {
		titleLeftView.setOnClickListener(new FunctionInfoCloseListener(this));
		updateButton.setOnClickListener(new UpdateCheckClickListener(this));

		initWebView();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature request must come before setContentView.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.user_functioninfo);
		findViews();
		initEvents();
		initScreen();
		checkUpdate();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
