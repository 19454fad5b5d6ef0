package cn.selmezo.android.modules.other;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.base.BaseSwipeActivity;
import cn.selmezo.android.modules.user.utils.ChannelUtil;

import com.fennolio.bal.util.ConnectivityUtil;
import com.fennolio.bal.util.PackageUtil;
import com.fennolio.bal.util.TelephoneUtil;

import java.io.File;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * @filename: WebActivity.java
 * @description: 页面调用展示类
 */
public class WebActivity extends BaseSwipeActivity {

	/**
	 * Pending file-chooser callback; onActivityResult delivers one result to it and clears it.
	 */
	private ValueCallback uploadMessage;
	private RelativeLayout mainContainer;
	ProgressBar loadProgress;
	private WebView webView;
	/** H5页面的地址 */
	String url;
	/** 进入此页面的来源模块 */
	private String fromSource;

	String sourceTag;

	private ImageView closeIv;
	TextView titleTv;
	private ImageView shareBtn;

	/**
	 * Taken from the title and content extras.
	 */
	String shareTitle;
	String shareContent;

	private void readIntentExtras() {
		if(getIntent() != null) {
			url = getIntent().getStringExtra("url");
			fromSource = getIntent().getStringExtra("from");
			sourceTag = getIntent().getStringExtra("");
			shareTitle = getIntent().getStringExtra("title");
			shareContent = getIntent().getStringExtra("content");
		}
	}

	/**
	 * deleteDatabase failures are caught and printed, so the folder cleanup below still runs. The
	 * webcache folder is the path setupWebView gives the WebView for its database and app cache.
	 */
	private void clearWebCache() {
		// 支持数据库清除
		try {
			deleteDatabase("");
			deleteDatabase("");
		} catch(Exception e) {
			e.printStackTrace();
		}

		// 删除缓存
		File webDbFile = new File(getFilesDir().getAbsolutePath() + "/webcache");
		File webCache = new File(getCacheDir().getAbsolutePath() + "");
		if(webCache.exists()) {
			deleteRecursively(webCache);
		}
		if(webDbFile.exists()) {
			deleteRecursively(webDbFile);
		}
	}

	/**
	 * 主要用于删除Webview的缓存
	 * 删除File或者文件夹，如果传入的是文件，则直接删除，如果传入的是目录，则递归删除
	 * 子目录后，再删除自己
	 * @param fileOrDirectory
	 */
	public void deleteRecursively(File fileOrDirectory) {
		// Children are deleted first because File.delete fails on a non-empty directory. The last
		// delete then removes the emptied directory, or the file.
		if (fileOrDirectory.exists()) {
			if (fileOrDirectory.isFile()) {
				fileOrDirectory.delete();
			} else if (fileOrDirectory.isDirectory()) {
				File[] childFile = fileOrDirectory.listFiles();
				for (int i = 0; i < childFile.length; i++) {
					deleteRecursively(childFile[i]);
				}
			}
			fileOrDirectory.delete();
		}
	}

	protected void findViews() {
		mainContainer = (RelativeLayout) findViewById(R.id.main_container_rl);
		webView = (WebView) findViewById(R.id.activities_wv);
		loadProgress = (ProgressBar) findViewById(R.id.web_load_pb);
		loadProgress.setMax(100);

		closeIv = (ImageView) findViewById(R.id.wb_top_closeIv);
		shareBtn = (ImageView) findViewById(R.id.wb_top_share_btn);
		titleTv = (TextView) findViewById(R.id.wb_top_titleTv);
	}

	/**
	 * 解析share://链接中的分享地址和参数
	 *
	 * @param shareStr share://开头的链接
	 * @return 参数表，解析失败时返回null
	 */
	public static Map parseShareUrl(String shareStr) {
		Map paramsMap = new HashMap();
		try {
			String[] strings = shareStr.split("share://");
			String[] infoArr = strings[1].split("\\?");
			String url = infoArr[0];
			String[] infoContentArr;
			boolean isLeft = infoArr[1].startsWith("title=");
			//第一个参数不是title时，将其并入分享地址
			if(!isLeft) {
				infoContentArr = infoArr[1].split("&");
				url = url + "?" + infoContentArr[0];
			} else {
				infoContentArr = infoArr[1].split("&");

			}
			int index = isLeft ? 0 : 1;
			for(int i = index; i < infoContentArr.length ; i++) {
				String[] keyValArr = infoContentArr[i].split("=");
				// Values are URL-decoded as UTF-8, so "a%20b" or "a+b" becomes "a b".
				String keyValue = URLDecoder.decode(keyValArr[1], "utf-8");
				paramsMap.put(keyValArr[0], keyValue);
			}
			// The address is stored under shareUrl after the loop, so it overrides any query pair
			// with that key.
			paramsMap.put("shareUrl", url);
		} catch (Exception e) {
			// Any failure, such as a link with no "?" or a pair with no "=", gives null rather
			// than a partial map.
			paramsMap = null;
			e.printStackTrace();
		}

		return paramsMap;
	}

	/**
	 * 根据分享参数拉起分享窗口
	 * @param title
	 * @param content
	 * @param url
	 * @param imgUrl
	 */
	final void startShareActivity(String title, String content, String url, String imgUrl) {
		// The extra keys match those ShareActivity.initShareParams reads. A null or empty argument
		// therefore leaves ShareActivity's default for that field.
		Intent intent = new Intent(getApplicationContext(), ShareActivity.class);
		intent.putExtra("from", fromSource);
		intent.putExtra("", sourceTag);
		intent.putExtra("title", title);
		intent.putExtra("summary", content);
		intent.putExtra("sharedUrl", url);
		intent.putExtra("imageUrl", imgUrl);
		startActivity(intent);
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	protected void initScreen() {
		webView.loadUrl(url);
	}

	boolean firstLoad = true;

	/**
	 * 初始化WebView,设置默认属性
	 */
	@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "NewApi"})
	protected void setupWebView() {
		closeIv.setOnClickListener(new WebBackClickListener(this));
		shareBtn.setOnClickListener(new WebShareClickListener(this));

		this.mainContainer.setOnTouchListener(new WebTouchListener(this));

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webView.setWebChromeClient(new WebProgressChromeClient(this));

		//判断是否存在http://或https://
		if(!url.startsWith("http://") && !url.startsWith("https://")) {
			url = "http://" + url;
		}
		//追加公共参数
		if(url.contains("?")) {
			url = url + "&type=1&userId=" + AppPreferences.getUserId()
					+ "&sysVersion=" + Build.VERSION.SDK_INT
					+ "&deviceId=" + TelephoneUtil.getImei()
					+ "&appVersion=" + PackageUtil.getAppVersionName()
					+ "&channel=" + ChannelUtil.getChannel(this)
					+ "&networkMode=" + (ConnectivityUtil.isWiFiActive() ? "1" : "2");
		} else {
			url = url + "?type=1&userId=" + AppPreferences.getUserId()
					+ "&sysVersion=" + Build.VERSION.SDK_INT
					+ "&deviceId=" + TelephoneUtil.getImei()
					+ "&appVersion=" + PackageUtil.getAppVersionName()
					+ "&channel=" + ChannelUtil.getChannel(this)
					+ "&networkMode=" + (ConnectivityUtil.isWiFiActive() ? "1" : "2");
		}

		WebSettings settings = webView.getSettings();
		settings.setBuiltInZoomControls(false);//设置是否支持手势缩放
		settings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);

		// 开启 DOM storage API 功能
		settings.setDomStorageEnabled(true);
		//开启 database storage API 功能
		settings.setDatabaseEnabled(true);
		// The same path that clearWebCache deletes in onDestroy.
		String cacheDirPath = getFilesDir().getAbsolutePath()+"/webcache";
		//设置数据库缓存路径
		webSettings.setDatabasePath(cacheDirPath);
		//设置  Application Caches 缓存目录
		webSettings.setAppCachePath(cacheDirPath);
		//开启 Application Caches 功能
		webSettings.setAppCacheEnabled(true);
		//设置编码
		settings.setDefaultTextEncodingName("utf-8");

		// 在UA中追加应用名，并注入JS接口
		String ua = webSettings.getUserAgentString();
		webSettings.setUserAgentString(ua + ";appName=SampleApp");
		// The bridge is exposed to pages as the JavaScript object Android. It captures fromSource
		// and sourceTag now, so readIntentExtras must run first.
		webView.addJavascriptInterface(new JsShareBridge(this, fromSource, sourceTag), "Android");

		//设置链接跳转
		webView.setWebViewClient(new WebShareUrlClient(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Request code 1 is the file chooser. The callback receives null when the pick was
		// cancelled or returned no Intent.
		if(requestCode == 1) {
			if(uploadMessage != null) {
				Uri result = intent == null || resultCode != RESULT_OK ? null
						: intent.getData();
				uploadMessage.onReceiveValue(result);
				uploadMessage = null;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_activities);

		swipeEnabled = false;

		readIntentExtras();
		findViews();
		setupWebView();
		initScreen();
	}

	@Override
	protected void onDestroy() {
		// Cleanup runs before super.onDestroy, while the WebView still exists, and only then is
		// the view destroyed and released.
		clearWebCache();
		webView.clearCache(true);
		webView.clearHistory();
		webView.clearFormData();
		webView.clearMatches();
		webView.destroy();
		webView = null;
		super.onDestroy();
	}
	
	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event){ 
		// Back only leaves the activity once the WebView has no page to go back to.
		if((keyCode==KeyEvent.KEYCODE_BACK)&&webView.canGoBack()) { 			
			webView.goBack();
			return true; 
		}
		return super.onKeyDown(keyCode, event); 
	} 
}
