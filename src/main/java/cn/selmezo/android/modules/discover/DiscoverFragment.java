/*
 * Builds the discover screen: a pull-to-refresh list whose header holds a looping banner pager, a
 * row of dots and five entry tiles with short labels. onCreateView inflates the layouts, binds the
 * views, sizes the banner from the screen width and starts an automatic refresh, and each refresh
 * calls loadData, which runs BannerLoader on a new thread. BannerLoader writes the banner list and
 * tile texts into package-private fields and posts to UiHandler, which calls setupBanner and fills
 * the labels. The helper classes in this package read and change those fields directly, including
 * bannerItems, bannerIndex, currentDot and loading.
 */
package cn.selmezo.android.modules.discover;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.entity.BannerProjectBean;
import cn.selmezo.android.common.list.ViewListPagerAdapter;
import cn.selmezo.android.common.widget.BannerImageView;
import cn.selmezo.android.common.widget.SlideableViewPager;
import cn.selmezo.android.common.widget.pullrefreshview.PullToRefreshListView;
import cn.selmezo.android.common.widget.pullrefreshview.RefreshableListView;
import cn.selmezo.android.modules.base.BaseFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 发现界面
 */
public class DiscoverFragment extends BaseFragment {
    // 标题区域
    private ImageView titleLeftIcon;
    private TextView titleMiddleText;
    private ImageView titleMiddleIcon;
    private ImageView titleRightIcon;
    private View mainView; // 主界面
    private View headerView; // 列表添加的header

    // 界面成员
    SlideableViewPager topBannerPager;
    private RelativeLayout bannerContainer;
    LinearLayout dotsContainer;
    ImageView currentDot;
    PullToRefreshListView discoverListView;
    private RefreshableListView refreshableListView;
    private RelativeLayout activityRl;//活动专区
    private RelativeLayout compensationRl;//赔付先行
    private RelativeLayout redPackageRl;//红包
    private RelativeLayout collegeRl;//理财学堂
    private RelativeLayout findAppRl;//发现app

    TextView activityInfoText;//活动专区文字
    TextView compensationInfoText;//赔付先行文字
    TextView redPackageInfoText;//红包文字
    TextView collegeInfoText;//理财学堂文字

    /**
     * BannerLoader fills these tile texts on its worker thread, and UiHandler copies them into the
     * TextViews above.
     */
    String activityText;
    String advancePaymentText;
    String redPacketText;
    String businessGuideText;

    /**
     * Raw banners from the last successful fetch.
     */
    List bannerList = new ArrayList();
    /**
     * One view per page of the padded list. setupBannerHeight and setupBanner replace it with a
     * new list, so helpers read it through the fragment each time instead of keeping a reference.
     */
    List bannerItems = new ArrayList();
    /**
     * BannerLoader sets this for the length of a fetch, and loadData returns early while it is
     * true.
     */
    boolean loading = false;

    UiHandler uiHandler;// 处理广告网络数据

    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat dateFormat = new SimpleDateFormat("");

    /**
     * BannerHandler advances this index, and BannerPageListener sets it to the mapped real
     * position.
     */
    int currentBannerPosition = 0;
    @SuppressLint("HandlerLeak")
    private Handler bannerHandler = new BannerHandler(this);
    /**
     * The last real page shown. It starts at 1 because page 0 of the padded list is a copy of the
     * last banner, and setupBanner returns to it after each rebuild.
     */
    int bannerIndex = 1;
    /**
     * Set on every page selection and cleared when the pager goes idle, so only a settled
     * selection triggers the snap to bannerIndex.
     */
    boolean userScrolling = false;

    private String formatTime(long s) {
        // A value of 0 gives an empty label rather than a formatted epoch time.
        return s == 0 ? "" : dateFormat.format(new Date(s));
    }

    void updateRefreshTime(PullToRefreshListView listViewPullRefresh) {
        String label = formatTime(System.currentTimeMillis());
        listViewPullRefresh.setLastUpdatedLabel(label);
    }

    /**
     * Must run after both layouts are inflated: the title views come from mainView, while the
     * banner, dots and tiles come from headerView. Every tile gets its own EntryClickListener,
     * which branches on the view id.
     */
    private void initViews() {
        titleLeftIcon = (ImageView) mainView.findViewById(R.id.title_left_iv);
        titleMiddleText = (TextView) mainView.findViewById(R.id.title_middle_tv);
        titleMiddleIcon = (ImageView) mainView.findViewById(R.id.title_middle_iv);
        titleRightIcon = (ImageView) mainView.findViewById(R.id.title_right_iv);
        discoverListView = (PullToRefreshListView) mainView.findViewById(R.id.discover_list);

        topBannerPager = (SlideableViewPager) headerView.findViewById(R.id.discoverheader_topbanner_vp);
        bannerContainer = (RelativeLayout) headerView.findViewById(R.id.discoverheader_viewpager_rl);
        dotsContainer = (LinearLayout) headerView.findViewById(R.id.discoverheader_toppoints_ll);
        activityRl = (RelativeLayout) headerView.findViewById(R.id.activity_rl);
        compensationRl = (RelativeLayout) headerView.findViewById(R.id.compensation_rl);
        redPackageRl = (RelativeLayout) headerView.findViewById(R.id.redpackage_rl);
        collegeRl = (RelativeLayout) headerView.findViewById(R.id.college_rl);
        findAppRl = (RelativeLayout) headerView.findViewById(R.id.find_app_rl);
        activityInfoText = (TextView) headerView.findViewById(R.id.discover_item_activity_info);
        compensationInfoText = (TextView) headerView.findViewById(R.id.discover_item_compensation_info);
        redPackageInfoText = (TextView) headerView.findViewById(R.id.discover_item_redpackage_info);
        collegeInfoText = (TextView) headerView.findViewById(R.id.discover_item_college_info);

        titleMiddleIcon.setVisibility(View.GONE);
        titleMiddleText.setVisibility(View.VISIBLE);
        titleMiddleText.setText("");
        titleMiddleText.setClickable(false);
        titleLeftIcon.setVisibility(View.GONE);
        titleRightIcon.setVisibility(View.GONE);

        activityRl.setOnClickListener(new EntryClickListener(this));
        compensationRl.setOnClickListener(new EntryClickListener(this));
        redPackageRl.setOnClickListener(new EntryClickListener(this));
        collegeRl.setOnClickListener(new EntryClickListener(this));
        findAppRl.setOnClickListener(new EntryClickListener(this));
    }

    /**
     * Called by UiHandler after a successful load. With a null or empty list it returns and leaves
     * the placeholder page from setupBannerHeight in place.
     */
    final void setupBanner() {
        if (bannerList == null || bannerList.size() <= 0) {
            return;
        }

        // 首尾各加一项以实现循环滑动
        List parentList = new ArrayList();
        if (bannerList.size() == 1) {
            for (BannerProjectBean bean : (List<BannerProjectBean>) bannerList) {
                parentList.add(bean);
            }
        } else {
            // With banners A, B, C the pages are C, A, B, C, A. The end copies let a swipe past
            // either edge land on a twin that the page listener swaps for the real page.
            parentList.add(((BannerProjectBean) bannerList.get(bannerList.size() - 1)));
            for (BannerProjectBean bean : (List<BannerProjectBean>) bannerList) {
                parentList.add(bean);
            }
            parentList.add(((BannerProjectBean) bannerList.get(0)));
        }

        // Each view gets its page index, and the listener receives parentList so that its indices
        // line up with these views.
        bannerItems = new ArrayList();

        for (int i = 0; i < parentList.size(); i++) {
            BannerImageView bit = new BannerImageView(getContextSafe(), "2", i);
            bannerItems.add(bit);
        }

        ViewListPagerAdapter adapter = new ViewListPagerAdapter(bannerItems);
        topBannerPager.setAdapter(adapter);
        topBannerPager.setOnPageChangeListener(new BannerPageListener(this, parentList));

        dotsContainer.removeAllViews();
        // The normal dot drawable's pixel size is used for every indicator.
        Bitmap dot = BitmapFactory.decodeResource(getResources(),
                R.drawable.point_normal);
        int dotWidth = dot.getWidth();
        int dotHeight = dot.getHeight();
        for (int i = 0; i < bannerItems.size(); i++) {
            ImageView iv = new ImageView(getContextSafe());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotWidth, dotHeight);
            params.leftMargin = 3;
            params.rightMargin = 3;
            iv.setLayoutParams(params);
            iv.setBackgroundResource(R.drawable.point_normal);
            // The dots for the two padding pages are hidden, which leaves one visible dot per real
            // banner; with a single banner its only dot is hidden too.
            if (i == 0 || i == bannerItems.size() - 1) {
                iv.setVisibility(View.GONE);
            } else {
                iv.setVisibility(View.VISIBLE);
            }
            dotsContainer.addView(iv);
        }
        // Marking dot 0 gives currentDot a value before any page selection moves the highlight.
        ImageView currentDot = (ImageView) dotsContainer.getChildAt(0);
        currentDot.setBackgroundResource(R.drawable.point_read);
        this.currentDot = currentDot;

        // One banner gets no dots, border mode 0 and no auto scroll. Several banners show the
        // dots, use border mode 1 and auto-scroll with an interval of 5000.
        if (bannerList.size() == 1) {
            dotsContainer.setVisibility(View.GONE);
            topBannerPager.setSlideBorderMode(0);
        } else {
            dotsContainer.setVisibility(View.VISIBLE);
            topBannerPager.setSlideBorderMode(1);
            topBannerPager.startAutoScroll();
            topBannerPager.setInterval(5000L);
        }

        // Only the first real banner's data is set here; every other page gets its data when it is
        // selected.
        if (bannerList.size() > 1) {
            ((BannerImageView) bannerItems.get(1))
                    .setInternetData((BannerProjectBean) parentList.get(1));
        } else if (bannerList.size() == 1) {
            ((BannerImageView) bannerItems.get(0))
                    .setInternetData((BannerProjectBean) parentList.get(0));
        }

        // This returns without animation to the remembered real page, which is page 1 on the first
        // load.
        topBannerPager.setCurrentItem(bannerIndex, false);
    }

    ArrayList listData = new ArrayList();

    /**
     * Uses views bound in initViews, so it must follow it. listData gets one empty string so the
     * adapter shows a single row under the header.
     */
    private void initList() {
        uiHandler = new UiHandler(this);
        listData.add("");

        // 设置广告栏高度
        setupBannerHeight();
        // 设置数据不允许上拉加载
        discoverListView.setPullLoadEnabled(false);
        // Load-more is turned off both by gesture and by scrolling, leaving refresh as the only
        // way to fetch.
        discoverListView.setHasMoreData(false);
        discoverListView.setScrollLoadEnabled(false);

        // 设置自定义的Header
        refreshableListView = (RefreshableListView) discoverListView.getRefreshableView();
        refreshableListView.setDivider(null);
        // The header is added before setAdapter, which older ListView versions require.
        refreshableListView.addHeaderView(headerView);

        attachHeader(refreshableListView);

        discoverListView.setOnRefreshListener(new RefreshListener(this));

        ArrayAdapter adapter = new ArrayAdapter(getContextSafe(), android.R.layout.simple_list_item_1,
                listData);
        refreshableListView.setAdapter(adapter);
        // 自动刷新
        discoverListView.doPullRefreshing(true, 500L);
    }

    public void attachHeader(RefreshableListView listView) {
        listView.addSlideableView(topBannerPager);
    }

    /**
     * Each call starts at most one BannerLoader thread, and the results come back through
     * uiHandler rather than from this method.
     */
    public void loadData() {
        if (loading) {
            return;
        }
        new Thread(new BannerLoader(this)).start();
    }

    protected void setupBannerHeight() {
        // 按屏幕宽度等比计算广告栏高度
        DisplayMetrics dm = new DisplayMetrics();
        Activity activity = (Activity) getContextSafe();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.widthPixels;
        // The bitmap is decoded only for its size, and it is recycled right after the height is
        // computed.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sy_cst750);
        int imgWidth = bitmap.getWidth();
        int imgHeight = bitmap.getHeight();
        // The width is held in a float, so the ratio isn't truncated. For example, a 720 px screen
        // with a 360×150 image gives 720 / 360 × 150 = 300 px.
        int bannerHeight = (int) (density / imgWidth * imgHeight);
        bitmap.recycle();
        topBannerPager.getLayoutParams().height = bannerHeight;
        this.bannerContainer.getLayoutParams().height = bannerHeight;

        // A single placeholder page fills the pager until real banner data arrives.
        bannerItems = new ArrayList();
        BannerImageView bit = new BannerImageView(getContextSafe(), "2", 0);
        bannerItems.add(bit);

        ViewListPagerAdapter adapter = new ViewListPagerAdapter(bannerItems);
        topBannerPager.setAdapter(adapter);
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both layouts are inflated before initViews, because it reads views from each.
        headerView = inflater.inflate(R.layout.discover_heard_main, null);
        mainView = inflater.inflate(R.layout.discover_main, null);

        initViews();
        initList();

        return mainView;
    }

}
