/*
 * Lets the user reorder tab titles in a drag grid and shows recommended items in a list. The
 * titles arrive in the "arrTabTitles" extra. onCreate binds views, sets up the loading view, fills
 * the grid from the intent, creates the handler and starts RecommendLoadThread. setResultForCaller
 * returns result code 1234, which BusinessNewCastActivity checks before rebuilding its tabs.
 */
package cn.selmezo.android.modules.home.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.widget.LoadingView;
import cn.selmezo.android.modules.base.BaseActivity;
import cn.selmezo.android.modules.home.adapter.ChannelGridAdapter;
import cn.selmezo.android.modules.home.adapter.OrderListAdapter;
import cn.selmezo.android.modules.home.bean.BusinessNewCastFragmentBean;
import cn.selmezo.android.modules.home.view.DragGridView;
import cn.selmezo.android.modules.home.view.OrderListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商机订制 可对tab选项排序
 */
public class BusinessOrderActivity extends BaseActivity {
	private DragGridView dragGridView;
	private ChannelGridAdapter channelAdapter;
	private TextView titleView;
	private ImageView backButton;
	OrderListView orderListView;
	OrderListAdapter orderAdapter;
	LoadingView loadingView;
	List<String> tabTitles = new ArrayList<String>();
	private String[] tabTitleArray;
	Handler handler;
	List<BusinessNewCastFragmentBean> recommendBeans = new ArrayList<BusinessNewCastFragmentBean>();
	String recommendUrl = "http://api.portal.example/portal_api/api/v2/school/recommend";


	/**
	 * The caller refreshes its tabs only when this result code is 1234 and its own request code
	 * was also 1234.
	 */
	final void setResultForCaller() {
		// 返回数据给调用者
		Intent intent = new Intent();
		intent.setClass(this, BusinessNewCastActivity.class);
		setResult(1234, intent);
	}

	private void bindLoadingView() {
		loadingView.setOnClickListener(new OrderLoadingClickListener(this));
		loadingView.setOnStateChangeListener(new OrderStateChangeListener(this));
		loadingView.setState(2);
	}

	 /** 绑定视图 **/
	protected void bindViews() {
		orderListView = (OrderListView) findViewById(R.id.order_info_listview);
		// The adapter is built on the shared recommendBeans list but is not set on orderListView
		// in this method.
		orderAdapter = new OrderListAdapter(this, recommendBeans);
		loadingView = (LoadingView) findViewById(R.id.loadingview);
		loadingView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		loadingView.setState(2);
		titleView = (TextView) findViewById(R.id.order_title_str);
		titleView.setText("商机定制");
		backButton = (ImageView) findViewById(R.id.order_back_button);
	}

	/**@函数功能描述   加载推荐内容*/
	protected void loadRecommend() {
		new RecommendLoadThread(this).start();
	}

	protected void initGrid() {
		dragGridView = (DragGridView) findViewById(R.id.dgv_chanel_grid);
		Intent intent = getIntent();
		// The "arrTabTitles" extra is required: getStringArrayExtra returns null when it is
		// absent, and the loop below would then throw NullPointerException.
		tabTitleArray = intent.getStringArrayExtra("arrTabTitles");
		// The array is copied into a List so the grid adapter can work on a list.
		for (int i = 0; i < tabTitleArray.length; i++) {
			tabTitles.add(tabTitleArray[i]);
		}
		// 用频道适配器配置网格
		channelAdapter = new ChannelGridAdapter(this,
				tabTitles, true);
		dragGridView.setAdapter(channelAdapter);
		/**@函数功能描述    标题的返回键*/
		backButton.setOnClickListener(new OrderBackClickListener(this));
	}

	/**@函数功能描述     handler机制*/
	@SuppressLint("HandlerLeak")
	protected void initHandler() {
		handler = new OrderHandler(this);
	}

	/**@函数功能描述   创建*/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// bindViews must run before bindLoadingView and initGrid, which use loadingView and
		// backButton. The handler exists before loadRecommend starts its thread.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.business_newcast_fragment_order);
		bindViews();
		bindLoadingView();
		initGrid();
		initHandler();
		loadRecommend();
	}

}
