/*
 * Shows article categories as swipeable tabs: a ViewPager linked to a scrolling indicator and
 * filled by NewCastTabAdapter. onCreate binds the views, sets up the loading view and indicator,
 * creates the handler, starts ArticleListThread and may show an ad. refreshTabs builds tabs from
 * newCastBeans in the order given by a comma-separated title list saved in the "titleList"
 * preferences, or in bean order if none is saved. It then notifies the adapter. The same refresh
 * runs when the ordering screen returns with code 1234.
 */
package cn.selmezo.android.modules.home.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.application.App78Application;
import cn.selmezo.android.common.util.PrefUtil;
import cn.selmezo.android.common.widget.LoadingView;
import cn.selmezo.android.modules.base.BaseFragmentActivity;
import cn.selmezo.android.modules.home.bean.BusinessNewCastBean;
import cn.selmezo.android.modules.home.bean.NewCastTab;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 *  @函数功能描述    商机头条大标题
 */
public class BusinessNewCastActivity extends BaseFragmentActivity { 
	private ImageView backButton;
	private TextView  titleView;
	private ImageView addButton;
	private ImageView searchButton;
	private HorizontalScrollView tabScrollView;
	private LinearLayout tabContainer;
	
	private ViewPager viewPager;
	private List<Fragment> fragments = new ArrayList<Fragment>();
    private  Resources resources ;
    private ColorStateList tabTextColors;
    Handler handler;
    LoadingView loadingView;
    
    private ScrollIndicatorView indicatorView;
    private IndicatorViewPager indicatorViewPager;
    private NewCastTabAdapter tabAdapter;
    
    String[] tabTitles = new String[]{};
    String articleListUrl = "http://api.portal.example/portal_api/api/v2/articleList";
    List<BusinessNewCastBean> newCastBeans = new ArrayList<BusinessNewCastBean>();
    List<NewCastTab> tabs = new ArrayList<NewCastTab>();

   
	// dp 转换为像素
    private int dpToPx(float dp) {
        // The result is truncated toward zero: 10 dp at density 1.5 gives 15 px, and 0.5 dp at
        // density 1.5 gives 0.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * A static route to the private converter for other code in the package that holds an activity
     * reference.
     */
    static int dpToPx(BusinessNewCastActivity activity, float dp) {
        return activity.dpToPx(dp);
    }

	/**@函数功能描述   绑定视图*/
	private void bindViews() {
		titleView=(TextView) findViewById(R.id.newcast_title_str);
		backButton=(ImageView) findViewById(R.id.newcast_back_button);
		searchButton = (ImageView) findViewById(R.id.search_button);
		addButton=(ImageView) findViewById(R.id.add_button);
		loadingView = (LoadingView) findViewById(R.id.loadingview);
		viewPager=(ViewPager) findViewById(R.id.newcast_viewpager);
		tabScrollView=(HorizontalScrollView) findViewById(R.id.middle_content);
		tabContainer=(LinearLayout) findViewById(R.id.newcast_titles_button_ll);
		indicatorView = (ScrollIndicatorView) findViewById(R.id.newcast_titles_button);
	}
	/**@函数功能描述    初始化handler*/
	private void initHandler() {
		handler = new NewCastHandler(this);	
	}
	/**@函数功能描述   加载数据*/
	final void loadData(){
		new ArticleListThread(this).start();
	}
	
	/**@函数功能描述    初始化视图*/
	private void initViews() {
		loadingView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		loadingView.setState(2);
		resources = getBaseContext().getResources();
		tabTextColors=resources.getColorStateList(R.color.tab_title_color);
		titleView.setText("商机头条");	
		backButton.setOnClickListener(new NewCastBackClickListener(this));
		addButton.setOnClickListener(new NewCastAddClickListener(this));
		searchButton.setOnClickListener(new NewCastSearchClickListener(this));
		bindListeners();
		initIndicator();
	}
	
	/**
	 * 初始化IndicatorView到上面
	 * */
	private void initIndicator() {
         // Both values passed to the second call are 12 × 1.3 = 15.6.
         final float scale = 1.3F;
         indicatorView.setOnTransitionListener(new com.shizhefei.view.indicator.b.a_2().a(this.getResources().getColor(R.color.main_color),Color.GRAY).a(scale * 12, scale * 12));
         indicatorView.setScrollBar(new com.shizhefei.view.indicator.a.a_2(this, getResources().getColor(R.color.main_color), 4));
         indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
         indicatorViewPager.a(0);
         tabAdapter = new NewCastTabAdapter(this, getSupportFragmentManager());
         indicatorViewPager.a(tabAdapter);
	}


	/**
	 * 更新列表数据时调用
	 */
	final void refreshTabs() {
		// The tabs are rebuilt before notifyDataSetChanged, so the notification follows the new
		// list.
		buildTabs();
		tabAdapter.notifyDataSetChanged();
	}
	
	/**
	 * 加载视图点击和状态改变时的监听
	 */
	private void bindListeners() {
		
		loadingView.setOnClickListener(new NewCastLoadingClickListener(this));
		loadingView.setOnStateChangeListener(new NewCastStateChangeListener(this));
		loadingView.setState(2);
		
	}

	/**
	 * 生成tabs
	 */
	private void buildTabs() {
		// The list is cleared first, so repeated refreshes do not pile up tabs.
		tabs.clear();
		SharedPreferences preferences = getSharedPreferences("titleList", MODE_PRIVATE);
		String titleStr = preferences.getString("titleStr", "");
		// With no saved order, every bean title is used in bean order.
		if (titleStr.equals("") && TextUtils.isEmpty(titleStr)) {
			tabTitles = new String[newCastBeans.size()];
			for (int i = 0; i < newCastBeans.size(); i++) {
				tabTitles[i] = newCastBeans.get(i).getTitle();
			}
		} else {
			// split drops trailing empty strings, so a saved string ending in "," adds no blank
			// title.
			tabTitles = titleStr.split(",");
		}
		// Tabs follow the saved order, and saved titles with no matching bean are skipped. For
		// example, a saved "A,C" with beans A, B, C gives tabs A and C. Only the first bean that
		// has a given title is used: two beans both titled "A" give two tabs, both built from the
		// first one.
		for (int i = 0; i < tabTitles.length; i++) {

			for (int j = 0; j < newCastBeans.size(); j++) {
				if (tabTitles[i].toString().equals(newCastBeans.get(j).getTitle())) {
					
					NewCastTab tab = new NewCastTab();
					tab.setTitle(newCastBeans.get(j).getTitle());
					tab.setUrl(newCastBeans.get(j).getUrl());
					tab.setId(newCastBeans.get(j).getId());
					tabs.add(tab);
					break;
				}
			}
		}
	}

    public void showAd()
    {
    	// The ad is shown only when the preference allows it, and it is anchored to the search
    	// button.
    	if (PrefUtil.isAdEnabled()){
    		App78Application.getInstance().getAdManager().showAd(this, searchButton, 5, 0L, 16, 16);
    	}
    }
    
    /**@函数功能描述   监听重置我们我们选中的tab*/
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both codes must be 1234. BusinessOrderActivity sets result 1234, and the starter has to
		// use request code 1234 for the refresh to happen.
		if (1234 == requestCode && 1234 == resultCode) {
			refreshTabs();
		}
	}
	/**
	 * The handler is created before loadData starts the thread.
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.businessnewcast_fragment_list);
        bindViews();
        initViews();
        initHandler();
        loadData();
        showAd();
    }

}
