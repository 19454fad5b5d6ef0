/*
 * Lists a project's questions and answers in a pull-to-refresh list, with a back button, an ask
 * dialog, a refresh button, a title-bar popup menu and a share action. onCreate reads the project
 * id, detail bean and user id, then finds the views, builds the popup and registers a receiver for
 * the new-message broadcast. It then creates the handler and ask dialog and finally wires the list
 * and its listeners. The listener, thread, receiver and handler objects each get this activity,
 * and the paging flags, lists, adapters and handler are package-visible fields. onResume shows or
 * hides the new-message dot from the Const flags, and onDestroy unregisters the receiver.
 */
package cn.selmezo.android.modules.project;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.list.PlaceholderAdapter;
import cn.selmezo.android.common.list.PlaceholderCallback;
import cn.selmezo.android.common.util.PrefUtil;
import cn.selmezo.android.common.widget.pullrefreshview.PullToRefreshListView;
import cn.selmezo.android.modules.base.BaseActivity;
import cn.selmezo.android.modules.other.ShareActivity;
import cn.selmezo.android.modules.project.entity.ProjectBestAsk;
import cn.selmezo.android.modules.project.entity.ProjectDetailBean;
import cn.selmezo.android.modules.project.util.Const;
import cn.selmezo.android.modules.project.widget.AskDialog;
import cn.selmezo.android.modules.useraction.UserActionReporter;
import cn.selmezo.android.modules.useraction.model.UserActionParams;

import java.util.ArrayList;
import java.util.List;

public class ProjectAskActivity extends BaseActivity {
	/**
	 * Reports a user action with state "2" and the project id, then opens ShareActivity with this
	 * class name as "from" and the project's name, share URL and small logo. The caller's text
	 * becomes the summary. It reads projectDetail, which is set only when the intent carried
	 * "projectDetailBean".
	 */
	final void share(String content){
		// 统计
		UserActionReporter.report(getApplicationContext(), "", UserActionParams.build("state","2","pid",projectDetail.getPrjectid()));
		Intent intent = new Intent(getApplicationContext(),ShareActivity.class);
		intent.putExtra("from", ProjectAskActivity.class.getName());
		intent.putExtra("", projectDetail.getPrjectid());
		intent.putExtra("title", projectDetail.getProjectname());
		intent.putExtra("summary", content);
		intent.putExtra("sharedUrl", projectDetail.getShare_url());
		intent.putExtra("imageUrl", projectDetail.getSmallLogoPath());
		startActivity(intent);
	}
	
	/**
	 * The broadcast action that registerMessageReceiver filters on.
	 */
	private static final String NEW_MSG_ACTION = "cn.selmezo.android.newmsgshowpoint";

	RelativeLayout emptyLayout;

	private ImageView backButton;
	private TextView titleView;
	private MessageReceiver messageReceiver;
	private ImageView askButton;
	
	private ImageView refreshButton;
	
	ImageView messageIcon;
	
	AskDialog askDialog;

	boolean hasMore = true;
	String projectId = "";
	private String userId = "";
	
	ProjectDetailBean projectDetail;
	
	List<ProjectBestAsk> bestAsks = new ArrayList<ProjectBestAsk>();
	List<ProjectBestAsk> asks = new ArrayList<ProjectBestAsk>();

	public PullToRefreshListView refreshListView;
	PlaceholderAdapter listAdapter;
	ListView listView;
	public BestAskAdapter bestAskAdapter;

	boolean loading = false;
	boolean firstLoad = true;
	
	boolean refreshing = false;
	
	int pageIndex = 0;
	int pageSize = 10;

	/**
	 * loadData starts a LoadDataThread only while this stays false.
	 */
	protected boolean dataLoaded = false;

	/**
	 * 读取上一个页面传递过来的参数
	 */
	private void readIntentExtras() {
		if (getIntent() != null) {
			projectId = getIntent().getStringExtra("pid");
		}
		
		if(getIntent().getSerializableExtra("projectDetailBean")!=null){
			projectDetail = (ProjectDetailBean) getIntent().getSerializableExtra("projectDetailBean");
		}

		if (TextUtils.isEmpty(userId)) {
			userId = PrefUtil.getUserId();
		}
	}
	
	View popupContentView;
	ImageView popupMessageIcon;
	String shareContent = "";
	PopupWindow popupWindow = null;
	/**
	 * The popup is focusable and touchable. Each of the five menu items gets its own
	 * PopupItemClickListener with an index from 0 to 4, in the order the items are found, and the
	 * top panel gets a touch listener. popupMessageIcon is set here together with
	 * popupContentView, which is why onResume checks popupContentView first.
	 */
	private void initPopupMenu(){
		popupContentView = LayoutInflater.from(this).inflate(R.layout.layout_title_bar_popup_menu, null);
		popupWindow = new PopupWindow(popupContentView);
		popupWindow.setFocusable(true);
		popupWindow.update();
		popupWindow.setTouchable(true);
		
		LinearLayout topPanelView = (LinearLayout) popupContentView.findViewById(R.id.list_view_dialog_top_panel);
		
		LinearLayout menuItem1 =  (LinearLayout) popupContentView.findViewById(R.id.menu_item_tongbao);
		LinearLayout menuItem2 =  (LinearLayout) popupContentView.findViewById(R.id.menu_item_yuebao);
		LinearLayout menuItem3 =  (LinearLayout) popupContentView.findViewById(R.id.menu_item_jifen);
		LinearLayout menuItem4 =  (LinearLayout) popupContentView.findViewById(R.id.menu_item_userinfo);
		LinearLayout menuItem5 =  (LinearLayout) popupContentView.findViewById(R.id.menu_item_setting);
		
		
		menuItem1.setOnClickListener(new PopupItemClickListener(this,0));
		menuItem2.setOnClickListener(new PopupItemClickListener(this,1));
		menuItem3.setOnClickListener(new PopupItemClickListener(this,2));
		menuItem4.setOnClickListener(new PopupItemClickListener(this,3));
		menuItem5.setOnClickListener(new PopupItemClickListener(this,4));
		popupMessageIcon = (ImageView) popupContentView.findViewById(R.id.iv_message_icon);
		topPanelView.setOnTouchListener(new PopupTouchListener(this));
	}
	
	/**
	 * Needs askButton, so it must run after initViews.
	 */
	private void initAskDialog() {
		askDialog = new AskDialog(this);
		askButton.setOnClickListener(new AskClickListener(this));
	}

	/**
	 * Registered in onCreate and unregistered in onDestroy, so the receiver lives exactly as long
	 * as the activity.
	 */
	private void registerMessageReceiver() {
		messageReceiver = new MessageReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(NEW_MSG_ACTION);
		registerReceiver(messageReceiver, filter);
	}
	
	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.btn_back);
		titleView = (TextView) findViewById(R.id.list_item_title);
		
		emptyLayout = (RelativeLayout) findViewById(R.id.empty_rl);

		titleView.setText("");
		
		askButton = (ImageView) findViewById(R.id.btn_ask);
		refreshButton = (ImageView) findViewById(R.id.btn_refresh);
		messageIcon = (ImageView) findViewById(R.id.iv_message_icon);
		
		refreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		
	}
	protected void loadData() {
		if (!dataLoaded) {
			new LoadDataThread(this).start();
		}
	}
	/**
	 * Loading more is triggered by scrolling to the bottom, not by pulling up. firstLoad starts
	 * true, so the first call takes the else branch and gets listView from the refresh view. The
	 * first branch runs only when firstLoad is already false; it shows the placeholder adapter
	 * with the disabled "more" image, empty text and no callback.
	 */
	protected void bindListeners() {
		backButton.setOnClickListener(new BackButtonListener(this));
		
		// 设置上拉加载更多功能
		refreshListView.setPullLoadEnabled(false);
		// 滚动到底自动加载可用
		refreshListView.setScrollLoadEnabled(true);

		listAdapter = new PlaceholderAdapter(this, R.drawable.loading_icon,"", new AskItemListener(this));


		if (!firstLoad) {
			firstLoad = false;
			listView.setAdapter(listAdapter);
			listAdapter.setImageResId(R.drawable.list_footview_more_disable);
			listAdapter.setText("");
			listAdapter.setListener((PlaceholderCallback) null);
			listAdapter.notifyDataSetChanged();
		} else {
			listView = (ListView) refreshListView.getRefreshableView();
		}
		listView.setDivider(null);
		bestAskAdapter = new BestAskAdapter(ProjectAskActivity.this);
		bestAskAdapter.notifyDataSetChanged();
		refreshListView.setOnRefreshListener(new RefreshListener(this));
		refreshListView.doPullRefreshing(true, 500L);
		refreshButton.setOnClickListener(new ActionClickListener(this));
	}
	
	
	
	
	Handler handler ;

	/**
	 * Runs before bindListeners, so the handler exists before the list's refresh listener is set
	 * and a refresh is started.
	 */
	protected void initHandler() {
		handler = new MessageHandler(this);		
	}

	
	/**
	 * initViews runs before initAskDialog and bindListeners, because both use the views it finds.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ask_list);
		readIntentExtras();
		initViews();
		initPopupMenu();
		registerMessageReceiver();
		initHandler();
		initAskDialog();
		
		bindListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(messageReceiver);
	}

	@Override
	protected void onResume() {
		// If any of the three Const flags is set, the dot shows both on the title bar and in the
		// popup menu; otherwise both are hidden.
		super.onResume();

		// 查看是否有新消息
		if (Const.hasNewMessage
				|| Const.hasActivityNewMessage
				|| Const.hasRedpackageNewMessage) {
			messageIcon.setVisibility(View.VISIBLE);
			if (popupContentView != null) {
				popupMessageIcon.setVisibility(View.VISIBLE);
			}
		} else {
			messageIcon.setVisibility(View.GONE);
			if (popupContentView != null) {
				popupMessageIcon.setVisibility(View.GONE);
			}
		}
	}

}
