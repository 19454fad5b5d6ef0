/*
 * Shows an article in a WebView that sits as the header of a pull-to-refresh comment list, with a
 * comment box and a support control. onCreate reads the intent extras into string fields, binds
 * the views, sets up the list and WebView, creates the two handlers and the comment button
 * listener, and then posts a delayed runnable. Each network task (article, detail, comment list,
 * support count, posting a comment, saving a support) runs on its own thread object that receives
 * this activity. Those objects share state with it through the package-visible fields such as
 * commentList, pageIndex, supportCountText and the handlers.
 */
package cn.selmezo.android.modules.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.list.PlaceholderAdapter;
import cn.selmezo.android.common.widget.LoadingView;
import cn.selmezo.android.common.widget.pullrefreshview.PullToRefreshListView;
import cn.selmezo.android.common.widget.pullrefreshview.RefreshableListView;
import cn.selmezo.android.modules.base.BaseActivity;
import cn.selmezo.android.modules.home.bean.BusinessCommentBean;
import cn.selmezo.android.modules.other.JavaScriptBridge;

import com.fennolio.bal.util.PackageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("deprecation")
public class BusinessArticleAcitiviy extends BaseActivity {
	private TextView titleView;
	private ImageView backButton;
	ImageView shareButton;
	ImageView supportIconView;
	private Button commentButton;
	private ImageView supportButton;
	private RelativeLayout supportLayout;
	private View headerView;
	private LinearLayout bottomLayout;
	TextView commentCountView;
	TextView supportAnimView;
	TextView commentLabelView;
	WebView contentWebView;
	LoadingView loadingView;
	PullToRefreshListView commentListView;
	RefreshableListView commentListRefreshable;
	CommentAdapter commentAdapter;
	PlaceholderAdapter commentLoadingAdapter;
	Handler supportHandler;
	Handler commentHandler;
	Animation supportAnim;
	EditText commentInput;
	String extraText;
	String replyHint;
	String url;
	String content;
	String articleContent;
	/**
	 * The list and support-count URLs end in "articleId=" or "commentId=", so an id has to be
	 * appended before use.
	 */
	String commentListUrl = "http://api.portal.example/portal_api/api/v2/comment/index?articleId=";
	String commentSaveUrl = "http://api.portal.example/portal_api/api/v2/comment/save";
	String articleSupportCountUrl="http://api.portal.example/portal_api/api/v2/article/supportCount?status=1&articleId=";
	String commentSupportCountUrl="http://api.portal.example/portal_api/api/v2/comment/supportCount?status=1&commentId=";

	String commentText = "";
	HashMap<String,String> postParams = new HashMap<String, String>();
	String detailUrl;
	String articleId;
	String title;
	private String commentCount;
	private String sharedUrl;
	String isPraise;
	/**
	 * This is set to false on the first support tap and is never set back in this class, so each
	 * activity instance sends at most one support.
	 */
	private boolean canSupport = true; 
	boolean commentEnabled = false;
	List<BusinessCommentBean> commentList = new ArrayList<BusinessCommentBean>();
	List<BusinessCommentBean> replyList = new ArrayList<BusinessCommentBean>();
	boolean isSubmitting = false;
	private String replyPrefix = "";
	String replyTo = "";
	String draftText = "";
	String draftSource = "";
	String draftTarget = "";
	String draftExtra = "";
	boolean hasCommentText = true;
	boolean isReplying = false;
	boolean isPraiseFlag = false;
	String supportCountText = "0";
	boolean isFirstLoad = true;
	boolean isComplete = false;
	int pageIndex = 0;
	int pageSize = 10;
	protected boolean loaded = false;
	private String extraPendingText = "";
	
	String shareTitle;
	String shareContent;
	String shareImageUrl;
	String shareDesc;
	String shareLinkText;

	/**
	 * Any extra that is missing becomes "" instead of null, so later equals calls and string joins
	 * on these fields cannot hit a null. The comment count is read under the all-lowercase key
	 * "commentcount".
	 */
	private void readIntentExtras() {
		Intent bundle = getIntent();
		articleContent = bundle.getStringExtra("article_content") == null ? ""
				: bundle.getStringExtra("article_content");
		detailUrl = bundle.getStringExtra("detailUrl") == null ? "" : bundle
				.getStringExtra("detailUrl");
		articleId = bundle.getStringExtra("articleId") == null ? "" : bundle
				.getStringExtra("articleId");
		title = bundle.getStringExtra("title") == null ? "" : bundle
				.getStringExtra("title");
		sharedUrl = bundle.getStringExtra("sharedUrl") == null ? "" : bundle
				.getStringExtra("sharedUrl");
		url = bundle.getStringExtra("url") == null ? "" : bundle
				.getStringExtra("url");
		commentCount = bundle.getStringExtra("commentcount") == null ? ""
				: bundle.getStringExtra("commentcount");
		isPraise = bundle.getStringExtra("isPraise") == null ? "" : bundle
				.getStringExtra("isPraise");
		content = bundle.getStringExtra("content") == null ? "" : bundle
				.getStringExtra("content");
		
	}

	// 在后台线程中提交评论
	final void postComment(String text) {
		new CommentPostThread(this, text).start();
	}

	private void loadArticleDetail() {
		new ArticleDetailThread(this).start();
	}

	private void bindButtonListeners() {
		commentButton.setOnClickListener(new CommentButtonClickListener(this));
	}

	final void loadSupportCount() {
		new SupportCountThread(this).start();
	}

	final void loadCommentList() {
		new CommentListThread(this).start();
	}

	/**
	 * Hides the keyboard, then either keeps a pending reply or returns the box to plain comment
	 * mode.
	 */
	final void resetCommentInput() {
		InputMethodManager imm = ((InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE));
		imm.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);

		// If the user is replying and has typed text, replyTo and the hint are kept and
		// hasCommentText becomes false. If the box is empty, or the user is not replying, the
		// default hint is restored and replyTo is cleared.
		if (!commentInput.getText().toString().equals("") && isReplying) {
			hasCommentText = false;
		} else {
			hasCommentText = true;
			commentInput.setHint("写评论,和创业伙伴一起讨论            ");
			replyTo = "";
		}
	}

	final boolean isSupportEnabled() {
		return true;
	}

	protected void onSupportClicked() {
		if (canSupport) {
			supportIconView.setImageResource(R.drawable.article_supported);
			// The shown count goes up at once, before the save thread finishes: with
			// supportCountText "0" the view shows 1. A supportCountText that is not an integer
			// makes parseInt throw NumberFormatException.
			commentCountView.setText(String.valueOf(Integer.parseInt(supportCountText)+1));
			supportAnimView.setVisibility(View.VISIBLE);
			supportAnimView.startAnimation(supportAnim);
			// The Handler is created on the UI thread here, so the runnable runs on the main
			// looper about one second later.
			new Handler().postDelayed(new SupportAnimRunnable(this), 1000);

			// Support is switched off before the save thread starts, so quick repeated taps cannot
			// start more than one SupportSaveThread.
			canSupport = false;
			supportLayout.setClickable(false);
			new SupportSaveThread(this).start();
		}

	}

	protected void bindViews() {
		titleView = (TextView) findViewById(R.id.title_str);
		supportButton = (ImageView) findViewById(R.id.support_button);
		commentButton = (Button) findViewById(R.id.commentButton);
		backButton = (ImageView) findViewById(R.id.back_button);
		commentInput = (EditText) findViewById(R.id.comment_input);
		shareButton = (ImageView) findViewById(R.id.share_button);
		commentListView = (PullToRefreshListView) findViewById(R.id.commentlist_listview);
		bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
		// The header is inflated with no parent, so its views are not in the content view yet.
		// They have to be found through headerView, not through findViewById on the activity.
		headerView = LayoutInflater.from(this).inflate(
				R.layout.businessnewcast_detail_top, null);
		contentWebView = (WebView) headerView
				.findViewById(R.id.article_content);
		supportLayout = (RelativeLayout) headerView
				.findViewById(R.id.support_layout);
		commentCountView = (TextView) headerView
				.findViewById(R.id.comment_count);
		supportIconView = (ImageView) headerView.findViewById(R.id.isSupport);
		supportAnimView = (TextView) headerView
				.findViewById(R.id.support_anim_textview);
		commentLabelView = (TextView) headerView.findViewById(R.id.comment_top);
		supportAnim = AnimationUtils.loadAnimation(this, R.anim.support_anim);
		loadingView = (LoadingView) findViewById(R.id.article_loadingview);
	}

	/**
	 * ArticleLoadThread starts only while loaded is false, but loadArticleDetail runs on every
	 * call.
	 */
	protected void loadData() {
		if (!loaded) {
			new ArticleLoadThread(this).start();
		}
		loadArticleDetail();
	}

	protected void initViews() {
		titleView.setText("文章详情");
		titleView.setText(title);
		commentInput.setHint("写评论,和创业伙伴一起讨论            ");

		// commentCountView shows the support count: it starts from supportCountText and
		// onSupportClicked writes the count plus one into it.
		commentCountView.setText(supportCountText);
		// The placeholder adapter is what the list shows at first. commentAdapter is built below
		// but is not attached to the list in this method.
		commentLoadingAdapter = new PlaceholderAdapter(this,
				R.drawable.business_newcast_fragment_order_icon, "加载中...",
				new CommentLoadingCallback(this));
		commentListView.setPullLoadEnabled(false);
		commentListView.setScrollLoadEnabled(true);
		commentListRefreshable = (RefreshableListView) commentListView
				.getRefreshableView();
		// The header has to be added before setAdapter, because older ListView versions reject
		// addHeaderView after an adapter has been set.
		commentListRefreshable.addHeaderView(headerView);
		commentListRefreshable.setAdapter(commentLoadingAdapter);
		commentLoadingAdapter.notifyDataSetChanged();
		commentListRefreshable.setDivider(null);

		commentAdapter = new CommentAdapter(this);
		commentAdapter.notifyDataSetChanged();
		supportButton.setOnClickListener(new SupportButtonClickListener(this));
		backButton.setOnClickListener(new ArticleBackClickListener(this));
		commentListView.setOnRefreshListener(new CommentRefreshListener(this));
		commentListView.doPullRefreshing(true, 500L);
		shareButton.setOnClickListener(new ShareClickListener(this));
		commentListView.setOnStartOrEndListener(new CommentStartOrEndListener(
				this));
		supportLayout.setOnClickListener(new SupportLayoutClickListener(this));
		WebSettings settings = contentWebView.getSettings();
		settings.setBuiltInZoomControls(false);
		// 宽视口
		settings.setUseWideViewPort(true);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		// 缓存设置
		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);

		// The database path and the app-cache path share one webcache folder under the app's
		// internal files directory.
		String cachestr = this.getFilesDir().getAbsolutePath() + "/webcache";
		settings.setDatabasePath(cachestr);
		settings.setAppCachePath(cachestr);
		settings.setAppCacheEnabled(true);
		// 编码方式
		settings.setDefaultTextEncodingName("utf-8");

		// 使用JavaScript编程
		settings.setJavaScriptEnabled(true);
		// The app name and version are appended to the WebView's default user agent, so requests
		// from this page carry them.
		String namestr = settings.getUserAgentString();
		settings.setUserAgentString(namestr + ";appName=portalapp;version="
				+ PackageUtil.getAppVersionName());
		contentWebView.getSettings().setJavaScriptEnabled(true);
		// The bridge gets this activity, a fixed caller label and the article id. It is exposed to
		// the page's JavaScript under the name ShangJiApi, which works only because JavaScript is
		// turned on above.
		JavaScriptBridge bridge = new JavaScriptBridge(
				this, "BussinessArticleActivity",articleId);
		contentWebView.addJavascriptInterface(bridge, "ShangJiApi");

	}

	protected void initHandlers() {
		supportHandler = new SupportHandler(this);
		commentHandler = new CommentHandler(this);
	}

	/**
	 * requestWindowFeature must come before setContentView, or Android throws. bindViews must run
	 * before initViews, because initViews uses every view it sets.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.businessnewcast_detail);
		readIntentExtras();
		bindViews();
		initViews();
		initHandlers();
		bindButtonListeners();
		// The delayed runnable is posted 1500 ms after setup, once the handlers and listeners
		// exist.
		new Handler().postDelayed(new DelayedLoadRunnable(this), 1500L);
	}

}
