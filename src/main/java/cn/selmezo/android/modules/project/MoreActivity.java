/*
 * Drives a two-level category browser: a list of first-level names on the left and a grid of
 * second-level items on the right, plus an ad header and a loading view. onCreate sets the layout
 * with no title bar, binds the views, creates the handlers and starts a MoreCategoryLoader thread
 * for the first-level names, then sets up the title bar. initData sets up the list, grid and
 * loading view and selects index 0. selectFirstCategory records the choice, shows the loading view
 * and starts a MoreSecondLoader thread through initScreen.
 */
package cn.selmezo.android.modules.project;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.widget.LoadingView;
import cn.selmezo.android.modules.base.BaseSwipeActivity;
import cn.selmezo.android.modules.project.widget.MoreAdHeaderView;

import com.fennolio.bal.util.HttpUtil;

import java.util.ArrayList;
import java.util.List;

public class MoreActivity extends BaseSwipeActivity {
	
	RelativeLayout firstContainer;//一级列表布局
	
	Handler loadHandler;

	FirstMenuAdapter firstMenuAdapter;//左侧一级列表适配器
	
	private ImageView titleLeftImage;//左边图片

	TextView titleText;//title文字

	private ImageView titleRightImage;
	
	ListView firstList;//一级列表左listview

	GridView secondGrid;//二级列表右gridview

	LoadingView loadingView;//数据加载ui

	MoreAdHeaderView headerView;//广告

	LinearLayout secondContainer;
	
	int selectedIndex = 0;

	String selectedName = "";

	List firstNames = new ArrayList();//一级列表名字

	List secondCategories = new ArrayList();

	List bannerList;

	List secondItems = new ArrayList();

	List searchItems = new ArrayList();
	
	/**
	 * Created when the activity instance is built, before onCreate runs.
	 */
	@SuppressLint("HandlerLeak")
	Handler activityHandler = new MoreAdapterRefreshHandler(this);
	
	/**
	 * Reads firstNames.get(index), so the list must already hold that index; index 0 needs at
	 * least one name.
	 */
	final void selectFirstCategory(int index) {
		selectedIndex = index;
		selectedName = (String) firstNames.get(index);
		// The loading view takes the place of the second-level container before the new load
		// starts.
		loadingView.setVisibility(View.VISIBLE);
		secondContainer.setVisibility(View.GONE);
		loadingView.setState(2);
		initScreen();
	}
	
	private void loadFirstCategories() {
		// Assigns a new list instead of clearing the old one, so anything still holding the old
		// list keeps its contents.
		firstNames = new ArrayList();
		// Loading runs on a new thread; MoreCategoryLoader is given this activity.
		new Thread(new MoreCategoryLoader(this)).start();
	}

	private void initTitleBar() {
		titleLeftImage.setOnClickListener(new MoreBackListener(this));
		titleText.setText("全部分类");
		titleRightImage.setVisibility(View.VISIBLE);
		titleRightImage.setImageResource(R.drawable.sy_so_q);
		titleRightImage.setOnClickListener(new MoreSearchClickListener(this));
	}

	private void initFirstList() {
		firstList.setDivider(null);
		firstMenuAdapter = new FirstMenuAdapter(this);
		firstList.setAdapter(firstMenuAdapter);
		firstList.setVerticalScrollBarEnabled(false);
	}

	private void initSecondGrid() {
		secondGrid.setAdapter(new SecondMenuAdapter(this));
	}

	private void initLoadingView() {
		loadingView.setOnClickListener(new MoreRetryClickListener(this));
		loadingView.setOnStateChangeListener(new MoreMenuListener(this));
	}

	protected void findViews() {
		titleLeftImage = (ImageView) findViewById(R.id.title_left_iv);
		titleText = (TextView) findViewById(R.id.title_middle_tv);
		titleRightImage = (ImageView) findViewById(R.id.title_right_iv);
		firstContainer = (RelativeLayout) findViewById(R.id.more_fst_container_rl);
		firstList = (ListView) findViewById(R.id.more_fst_lv);
		secondGrid = (GridView) findViewById(R.id.more_sec_gv);
		loadingView = (LoadingView) findViewById(R.id.more_sec_loading_lv);
		headerView = (MoreAdHeaderView) findViewById(R.id.more_sec_adhv);
		secondContainer = (LinearLayout) findViewById(R.id.more_sec_ll);
	}

	protected void initScreen() {
		new Thread(new MoreSecondLoader(this)).start();
	}

	protected void initData() {
		// 禁用切换
		leftSwipeEnabled = false;
		// HttpUtil.timeout is a static field, so this value of 5000 also applies to every later
		// HttpUtil user, not just this screen.
		HttpUtil.timeout = 5000;
		initFirstList();
		initSecondGrid();
		initLoadingView();
		// Selecting index 0 starts the first second-level load.
		selectFirstCategory(0);
	}

	@SuppressLint("HandlerLeak")
	protected void initHandler() {
		loadHandler = new MoreLoadHandler(this);
		
		// handler is not declared in this class, so it is inherited; here it is replaced with a
		// MoreActivityHandler.
		handler = new MoreActivityHandler(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, as Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_more);
		findViews();
		initHandler();
		// Starts loading the first-level names on a worker thread before the title bar is wired.
		loadFirstCategories();
		// Runs after findViews, which binds the title bar views.
		initTitleBar();
	}
}
