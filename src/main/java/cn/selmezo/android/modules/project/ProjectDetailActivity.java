/*
 * Shows one project's detail page and records it in a local browse history. onCreate reads the
 * intent extras, installs the message handler, binds the layout views, hides the body and puts the
 * loading view into state 2; the data itself arrives through background threads started by
 * initScreen, loadDetailAsync and tryFetchData. Once projectDetail is set, onDataLoaded replaces
 * title and pid from it, swaps the loading view for the title bar and calls fillViews, which fills
 * each section and only then reveals the body and bottom bar. Many fields are package-private, so
 * the same-package listener, runnable and thread objects built with `this` can reach them. The
 * detailLoading and fetchingFlag booleans each keep a second background thread from starting while
 * one is running.
 */
package cn.selmezo.android.modules.project;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.database.AppDatabaseHelper;
import cn.selmezo.android.common.entity.ProjectBean;
import cn.selmezo.android.common.session.DisplayUtil;
import cn.selmezo.android.common.widget.CacheImageView;
import cn.selmezo.android.common.widget.LoadingView;
import cn.selmezo.android.common.widget.ResizeRelativeLayout;
import cn.selmezo.android.modules.base.BaseSwipeActivity;
import cn.selmezo.android.modules.project.dialog.ConsultDialog;
import cn.selmezo.android.modules.project.dialog.RecallDialog;
import cn.selmezo.android.modules.project.dialog.RedPackageDialog;
import cn.selmezo.android.modules.project.entity.ItemImageBean;
import cn.selmezo.android.modules.project.entity.ProjectDetailBean;
import cn.selmezo.android.modules.project.util.LoginChecker;
import cn.selmezo.android.modules.project.widget.ProjectItemView;
import cn.selmezo.android.modules.user.entity.ProjectBrowseHistoryBean;

import com.alibaba.fastjson.JSONObject;
import com.fennolio.bal.util.BitmapUtil;
import com.j256.ormlite.dao.Dao;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class ProjectDetailActivity extends BaseSwipeActivity {

    ProjectDetailBean projectDetail;
    ResizeRelativeLayout mainLayout;
    LoadingView loadingView;
    private ScrollView bodyScrollView;
    private ImageView backButton;
    private TextView titleView;
    private CacheImageView logoImage;
	private TextView projectNameView;
	private ImageView vipIcon;
    private TextView investAmountView;
    private TextView productView;
    private TextView redPacketView;
    TextView introView;
    LinearLayout introAllLayout;
    ImageView introAllIcon;
    private RelativeLayout imgsLayout;
    private RelativeLayout allJoinLayout;
    private LinearLayout imgsGroup;
    private LinearLayout imgsMoreLayout;
    TextView advantageView;
    LinearLayout advantageAllLayout;
    ImageView advantageAllIcon;
    TextView conditionView;
    LinearLayout conditionAllLayout;
    ImageView conditionAllIcon;
    private LinearLayout addressLayout;
    private TextView addressView;
    private TextView addressCountView;
    private LinearLayout bottomLayout;
    LinearLayout bottomLayoutOuter;
    private TextView callButton;
    private ImageView shareButton;
    ImageView collectButton;
    RecallDialog projectInfoHelper;
    ConsultDialog collectHelper;
    RedPackageDialog shareHelper;
    private TextView consultView;
    private TextView onlineView;
    private LinearLayout recommendLayout;
    private LinearLayout recommendContainer;
    private TextView claimButton;
    private TextView publishButton;
    private HorizontalScrollView imgsScroll;
    protected String pageTitle;
    String logoResponse;
    protected String title = "";
    String pid = "";
    /**
     * Stays "-1" unless the intent carries a non-empty "from" extra; it is passed on to the recall
     * and consult dialogs.
     */
    String from = "-1";
    /**
     * Set to true only by showRedPacketBackground, that is, once the red packet is shown as
     * already claimed.
     */
    boolean redPacketClaimed = false;

    @SuppressLint("HandlerLeak")
	Handler loadingHandler = new LoadingHandler(this);
	boolean loadingFlag = false;
	float touchDownX = 0;
	float touchDownY = 0;
	int swipeStartX = 0;
	int swipeStartY = 0;
	int swipeEndX = 0;
	int swipeEndY = 0;
	int swipeDeltaX = 0;
	int swipeDeltaY = 0;
	int scrollX = 0;
	int scrollY = 0;
	
	// 保存项目历史记录
	void saveBrowseHistory(String pid) {
		try {
			// 保存浏览历史记录
			ProjectBrowseHistoryBean history = new ProjectBrowseHistoryBean();
			Dao<ProjectBrowseHistoryBean, Integer> dao = AppDatabaseHelper
					.getInstance(ProjectDetailActivity.this)
					.getProjectBrowseHistoryDao();
			List<ProjectBrowseHistoryBean> histories = dao.queryBuilder()
					.where().eq("prjectid", pid).query();
			// An existing row for this project is refreshed in place rather than duplicated, so
			// revisiting a project moves it to the newest createtime.
			if (histories != null && histories.size() > 0) {
				histories.get(0).setPrjectid(pid);
				histories.get(0).setProjectname(projectDetail.getProjectname());
				histories.get(0).setInvestment_amount(
						projectDetail.getInvestment_amount());
				histories.get(0).setCreatetime(System.currentTimeMillis());
				dao.update(histories.get(0));
			} else {
				history.setPrjectid(pid);
				history.setProjectname(projectDetail.getProjectname());
				history.setInvestment_amount(projectDetail
						.getInvestment_amount());
				history.setCreatetime(System.currentTimeMillis());
				dao.createIfNotExists(history);
			}
			// 历史记录超过30条时，按创建时间倒序删除第31条
			int count = (int) dao.queryBuilder().countOf();
			if (count > 30) {
				histories = dao.queryBuilder()
						.orderBy("createtime", false).query();
				if (histories != null && histories.size() > 0) {
					// Index 0 of the descending list is the newest row, normally the one just
					// written, and it is stamped again with the current project and time.
					histories.get(0).setPrjectid(pid);
					histories.get(0).setProjectname(
							projectDetail.getProjectname());
					histories.get(0).setInvestment_amount(
							projectDetail.getInvestment_amount());
					histories.get(0)
							.setCreatetime(System.currentTimeMillis());
					dao.update(histories.get(0));
					dao.delete(histories.get(30));
				}
				dao.updateBuilder().update();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	JSONObject extraJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_project_detail);
        // Extras are read before any view work so title, pid and from hold their final intent
        // values when the listeners and dialogs are created.
        readIntentExtras();
        initHandlers();
        findViews();
        // The body stays hidden until fillViews has populated it, so half-filled sections are
        // never shown.
        bodyScrollView.setVisibility(View.GONE);
        bindClickListeners();
        initLoadingView();
    }

    /**
	 * 从intent获取基本参数
	 */
    private void readIntentExtras() {
		// Each extra replaces its default only when present, so a missing "title" or "pid" keeps
		// the empty-string defaults.
		if (getIntent() != null) {
			if (getIntent().getStringExtra("title") != null) {
				title = getIntent().getStringExtra("title");
			}
			if (getIntent().getStringExtra("pid") != null) {
				pid = getIntent().getStringExtra("pid");
			}
			if (getIntent().getStringExtra("from") != null) {
				from = getIntent().getStringExtra("from");
				// An empty "from" extra is mapped back to the "-1" default, the same as a missing
				// one.
				if (TextUtils.isEmpty(from)) {
					from = "-1";
				}
			}
		}
	}
    
    @SuppressLint("HandlerLeak")
    Handler loadHandler = new ProjectCollectResultHandler(this);

    @SuppressLint("HandlerLeak")
    protected void initHandlers(){
    	// Assigns the inherited `handler` field rather than a field declared in this class.
    	handler = new ProjectDetailMessageHandler(this);
    }
    
    void loadDetailAsync(boolean isCollect) {
		// The flag is set before the thread starts, so later calls are ignored while it is set;
		// this method never clears it.
		if (!detailLoading) {
			detailLoading = true;
			new Thread(new ProjectCollectTask(this, isCollect)).start();
		}
	}
    
    boolean detailLoading = false;

    private void initLoadingView(){
        loadingView.setOnClickListener(new ProjectDetailRetryListener(this));
        loadingView.setOnStateChangeListener(new ProjectDetailActionListener(this));
        // The loading view is switched to its initial state only after both listeners are
        // attached, so they are in place for that state change.
        loadingView.setState(2);
    }
    
    private LinearLayout labelLayout;
    private LinearLayout labelLayout1 ;
    private LinearLayout labelLayout2  ;
    
	private void fillViews() {
		// fillBasicInfo must run before fillLabels, because fillLabels reads the visibility of
		// vipIcon and redPacketView that fillBasicInfo decides.
		loadLogo();
    	fillBasicInfo();
    	fillLabels();
    	fillImages();
    	initCollectAndCall();
    	initConsult();
    	fillChannels();
        bodyScrollView.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
    }
    
	private void fillLabels() {
		// The tag row is created once and reused; tags are appended on each call without the row
		// being cleared.
		if( labelLayout == null ){
			labelLayout = new LinearLayout(this);
			labelLayout.setGravity(Gravity.CENTER);
		}
		
		if (!TextUtils.isEmpty(projectDetail.getCity())) {
			labelLayout.addView(createTag(projectDetail.getCity()));
		}
		if (!TextUtils.isEmpty(projectDetail.getProject_category())) {
			labelLayout.addView(createTag(projectDetail.getProject_category()));
		}
		// The hot and new tags appear only when their flag is exactly "1"; the isEmpty check keeps
		// equals from being called on null.
		if (!TextUtils.isEmpty(projectDetail.getIsHot())
				&& projectDetail.getIsHot().equals("1")) {
			labelLayout.addView(createTag( " 热 "));
		}
		if (!TextUtils.isEmpty(projectDetail.getIsNew())
				&& projectDetail.getIsNew().equals("1")) {
			labelLayout.addView(createTag(" 新 "));
		}
		
		int childCount = labelLayout.getChildCount();
		int size = cn.selmezo.android.common.session.DisplayUtil.dip2px(this, 3F);
		for( int i = 0;i < childCount ;i++){
			View child = labelLayout.getChildAt(i);
			// The cast holds because addView(View) without params gives each tag default
			// LinearLayout.LayoutParams generated by its parent.
			LinearLayout.LayoutParams ps = (LinearLayout.LayoutParams) child.getLayoutParams();
			ps.leftMargin = size;
			ps.rightMargin = size;
			child.setLayoutParams(ps);
		}
		
		// The space left for labels is the screen width minus a fixed 35dp margin, or 55dp when
		// the VIP icon takes room beside the name.
		int scrW = cn.selmezo.android.common.session.DisplayUtil.getScreenWidth(this)
				- cn.selmezo.android.common.session.DisplayUtil.dip2px(this, 35);
		if( vipIcon.getVisibility() == View.VISIBLE ){//有vip图标
			scrW =  cn.selmezo.android.common.session.DisplayUtil.getScreenWidth(this)-cn.selmezo.android.common.session.DisplayUtil.dip2px(this, 55);
		}
		
	    // measure(0, 0) passes an UNSPECIFIED measure spec, so each view reports its natural
	    // unconstrained width.
	    projectNameView.measure(0, 0);
	    redPacketView.measure(0, 0);
		
	    int redpaperW = 0;
	    if( redPacketView.getVisibility() != View.GONE ){
	    	redpaperW = redPacketView.getMeasuredWidth();
	    }
		// Example: a 1080px screen at density 3 gives 1080 − 105 = 975; a 600px name and a 150px
		// red packet leave 225, so a 300px tag row goes to the second line.
		int spareW = scrW -  projectNameView.getMeasuredWidth() - redpaperW;
		labelLayout.measure(0, 0);
		int w = labelLayout.getMeasuredWidth();
		if( w >spareW){
			labelLayout2.addView(labelLayout);
		}
		else{
			labelLayout1.addView(labelLayout);
		}
	}

    
    private void fillChannels() {
        List<ProjectBean> projectBeans = projectDetail.getQudaoItemInfoBeans();
        // A null or empty recommendation list hides the whole section instead of showing an empty
        // container.
        if( projectBeans == null || projectBeans.size()<1){
            recommendLayout.setVisibility(View.GONE);
        }else{
            recommendLayout.setVisibility(View.VISIBLE);
            // Clearing first keeps a repeated call from stacking duplicate recommendation rows.
            recommendContainer.removeAllViews();
            for(ProjectBean bean: projectBeans){
                ProjectItemView projectItemView = new ProjectItemView(this);
                recommendContainer.addView(projectItemView);
                projectItemView.setProjectBean(bean);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
	private void initConsult() {
    	// This dialog is stored in collectHelper, which onResume shows when the static
    	// needShowDialog flag is set.
    	collectHelper = new ConsultDialog(ProjectDetailActivity.this,
				projectDetail, from);
    	
		bottomLayout.measure(0, 0);
		consultView.setOnClickListener(new ProjectDetailShowDialogListener(
				this));
	}

	private void initCollectAndCall() {
        // "1".equals is null-safe, so a missing collected value leaves the button unselected.
        collectButton.setSelected("1".equals(projectDetail.getCollected()));
        collectButton.setOnClickListener(new CollectClickListener(this));

        String tel = projectDetail.getBackOn();
		// The call button is hidden when backOn is empty or "0"; its click listener is attached in
		// either case.
		if (TextUtils.isEmpty(tel) || "0".equals(tel)) {
			callButton.setVisibility(View.GONE);
		} else {
			callButton.setVisibility(View.VISIBLE);
		}
        callButton.setOnClickListener(new DialogClickListener(ProjectDetailActivity.this));
        shareButton.setOnClickListener(new ShareClickListener(ProjectDetailActivity.this));
    }

    private void fillImages() {
        // Images only render when the list is non-null and non-empty; otherwise both the strip and
        // its container are hidden.
        if(projectDetail.getItemImageBeans() != null && projectDetail.getItemImageBeans().size() > 0){
            imgsGroup.setVisibility(View.VISIBLE);
            imgsLayout.setVisibility(View.VISIBLE);
            imgsScroll.setOnTouchListener(new SwipeTouchListener(this));
            // The "more" indicator appears for three or more images; INVISIBLE rather than GONE
            // keeps its space in the layout when fewer.
            if( projectDetail.getItemImageBeans().size()>2){
            	imgsMoreLayout.setVisibility(View.VISIBLE);
            }
            else{
            	imgsMoreLayout.setVisibility(View.INVISIBLE);
            }
            // One shared list of full-size URLs is handed to every thumbnail's click listener,
            // while each thumbnail view is tagged with its own index.
            ArrayList<String> imgs = new ArrayList<String>();
            for( ItemImageBean item : projectDetail.getItemImageBeans()){
            	imgs.add(item.getImageUrl());
            }
            int len = projectDetail.getItemImageBeans().size();
            for(int i= 0; i<len; i++){
                // Three square thumbnails fit the screen width after six 10dp gaps: at 1080px and
                // density 3 that is (1080 − 180) / 3 = 300px per side. The right margin of 10 is
                // raw pixels, not dp.
                int w = (DisplayUtil.getScreenWidth(this) - DisplayUtil.dip2px(this, 10) * 6)/3;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w,w);
                params.rightMargin = 10;
                CacheImageView iv = new CacheImageView(this);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // A placeholder drawable is shown until the remote thumbnail loads.
                iv.setImageResource(R.drawable.xmxq_cs150z);
                iv.setTag(i);
                imgsGroup.addView(iv,params);
                
                String str = projectDetail.getItemImageBeans().get(i).getSmallImageUrl();
                if( !TextUtils.isEmpty(str) && str.startsWith("http://") == false && str.startsWith("https://") == false){
                	str = "http://api.projects.example/mobile_api" + str;
                }
                iv.displayImage(str);
                iv.setOnClickListener(new ImageClickListener(this, imgs));
            }
            
            // Asks the parent of the image container not to intercept touch events, so horizontal
            // swipes in the strip are not taken by the vertical scroll view.
            imgsLayout.getParent().requestDisallowInterceptTouchEvent(true);
        }else{
            imgsLayout.setVisibility(View.GONE);
            imgsGroup.setVisibility(View.GONE);
        }
    }

    private void fillBasicInfo(){
    	projectNameView.setText(projectDetail.getProjectname());
		// 项目V
		String V =projectDetail.getGrade();
		// Grades "1" to "3" select a VIP badge; an empty grade or any other value hides the badge.
		if( TextUtils.isEmpty(V)){
			vipIcon.setVisibility(View.GONE);
		}
		else{
			vipIcon.setVisibility(View.VISIBLE);
			if( "1".equals(V)){
				vipIcon.setImageResource(R.drawable.vip1);
			}
			else if( "2".equals(V)){
				vipIcon.setImageResource(R.drawable.vip2);
			}
			else if( "3".equals(V)){
				vipIcon.setImageResource(R.drawable.vip3);
			}
			else{
				vipIcon.setVisibility(View.GONE);
			}
			}
        investAmountView.setText(projectDetail.getInvestment_amount());
        productView.setText(projectDetail.getProducts());
        // The recall dialog is built here with the loaded detail and the from value, before any of
        // its click handlers can run.
        projectInfoHelper = new RecallDialog(ProjectDetailActivity.this,projectDetail, from);

        introView.setText(projectDetail.getProjectinstro());
        // Posting the runnable defers it to the view's message queue, so it runs after this method
        // returns and the new text has been handed to the view.
        introView.post(new DescriptionLinesRunnable(this));
        introAllLayout.setOnClickListener(new DescriptionToggleListener(this));

        // Missing or empty advantage text shows the "敬请期待" placeholder, hides the expand icon and
        // attaches no toggle listener.
        if(projectDetail.getJoin_advantage() != null && !("").equals(projectDetail.getJoin_advantage())){
			advantageView.setText(projectDetail.getJoin_advantage());
			advantageView.post(new SummaryLinesRunnable(this));
			advantageAllLayout.setOnClickListener(new SummaryToggleListener(this));
		} else {
			advantageView.setText("敬请期待");
			advantageAllIcon.setVisibility(View.GONE);
		}

        // The join-condition section follows the same rule as the advantage section above, with
        // "暂无" as its placeholder.
        if(projectDetail.getJoin_condition() != null && !("").equals(projectDetail.getJoin_condition())){
			conditionView.setText(projectDetail.getJoin_condition());
			conditionView.post(new IntroLinesRunnable(this));
			conditionAllLayout.setOnClickListener(new IntroToggleListener(this));
		} else {
			conditionView.setText("暂无");
			conditionAllIcon.setVisibility(View.GONE);
		}
        
        

        addressCountView.setText("查看全部加盟门店("+projectDetail.getAddressCount()+")");
        allJoinLayout.setOnClickListener(new FranchiseeListClickListener(this));

        // The address row is visible only when there is a detailed address to show.
        addressLayout.setVisibility(TextUtils.isEmpty(projectDetail.getDetailAddress())?View.GONE : View.VISIBLE);
        addressView.setText(projectDetail.getDetailAddress());

        // With a red packet present, an unclaimed one ("1") makes the view visible; otherwise it
        // switches to the claimed background and keeps its layout visibility. Without a red packet
        // the view is hidden.
        if(!TextUtils.isEmpty(projectDetail.getHasRedPacket()) && "1".equals(projectDetail.getHasRedPacket())){
        	if( !TextUtils.isEmpty(projectDetail.getIsUnclaimedRedPacket()) 
        			&& "1".equals( projectDetail.getIsUnclaimedRedPacket()) ){
        		redPacketView.setVisibility(View.VISIBLE);
        	}
        	else{
        		showRedPacketBackground();
        	}
        }else{
            redPacketView.setVisibility(View.GONE);
        }
        
        shareHelper = new RedPackageDialog(this);
        // The click listener is attached whether or not the red packet view is visible.
        redPacketView.setOnClickListener(new ClaimClickListener(this));

        // Online contact shows only when both the idCpinfo and idCt values are non-empty.
        if(!TextUtils.isEmpty(projectDetail.getIdCpinfo()) && !TextUtils.isEmpty(projectDetail.getIdCt())) {
            onlineView.setVisibility(View.VISIBLE);
        } else {
            onlineView.setVisibility(View.GONE);
        }
        onlineView.setOnClickListener(new TongbaoClickListener(this));

        // The enterprise claim button shows only when isUnclaimedItem is exactly "2".
        if(!TextUtils.isEmpty(projectDetail.getIsUnclaimedItem()) && "2".equals(projectDetail.getIsUnclaimedItem()) ) {
            claimButton.setVisibility(View.VISIBLE);
        } else {
            claimButton.setVisibility(View.GONE);
        }

        claimButton.setOnClickListener(new ClaimProjectClickListener(this));
        publishButton.setOnClickListener(new UploadProjectClickListener(this));
    }

    @SuppressLint("HandlerLeak")
    Handler historyHandler = new RedPacketHandler(this);
    boolean fetchingFlag = false;

    /**
     * Does nothing when the login check fails or a fetch is already running; otherwise it shows
     * the "获取中" loading dialog before starting the thread. This method never clears fetchingFlag.
     */
    final void tryFetchData(){
        if(!LoginChecker.checkLoggedIn(this)){
        	return;
        }
        else{
        	if( fetchingFlag ){
        		return;
        	}
        	dialog.showLoading("获取中");
        	fetchingFlag = true;
        	new RedPacketFetchThread(this).start();
        	return;
        }
        
    }

    /**
     * Sizes the logo to the full screen width and keeps the placeholder drawable's aspect ratio,
     * then loads the real logo into it.
     */
    private void loadLogo() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		float width = dm.widthPixels;
		Bitmap baseLogo = BitmapUtil.getBitmapFromResource(getResources(),
				R.drawable.xmxq_cs750);
		// Example: a 1080px-wide screen and a 750×500 bitmap give a scale of 1.44 and a height of
		// 720px.
		float wh = width / baseLogo.getWidth();
		int hei = (int) (baseLogo.getHeight() * wh);
		logoImage.getLayoutParams().height = hei;

		// Caches in memory and on disk, waits 1000 ms before loading, subsamples by powers of two
		// and shows the same placeholder while loading.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.delayBeforeLoading(1000)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.resetViewBeforeLoading(false)
				.showImageOnLoading(R.drawable.xmxq_cs750)
				.displayer(new SimpleBitmapDisplayer()).build();
		String str = "";
		if (projectDetail.getProjectlogo() != null) {
			str = projectDetail.getProjectlogo();
			if (!TextUtils.isEmpty(str)) {
				// Relative logo paths get the same API base prefix as the thumbnail URLs.
				if (str.startsWith("http://") == false && str.startsWith("https://") == false) {
					str = "http://api.projects.example/mobile_api" + str;
				}
			}
		}
		logoImage.displayImage(str, options, null);
	}

    /**
     * Marks the red packet as claimed and swaps its background while keeping its current padding.
     */
    final void showRedPacketBackground(){
    	redPacketClaimed = true;
        // Padding is read first because setting a background drawable can replace the view's
        // padding with the drawable's own padding; it is reapplied afterwards.
        int paddingBottom = redPacketView.getPaddingBottom();
        int paddingTop = redPacketView.getPaddingTop();
        int paddingRight = redPacketView.getPaddingRight();
        int paddingLeft = redPacketView.getPaddingLeft();
        redPacketView.setBackgroundResource(R.drawable.xmxq_tc_bj);
        redPacketView.setPadding(paddingLeft,paddingTop,paddingRight, paddingBottom);
    }

    protected void findViews() {
        // Each cast must match the view type declared in R.layout.activity_project_detail, or a
        // ClassCastException is thrown when the layout is bound.
        mainLayout = (ResizeRelativeLayout) findViewById(R.id.project_detail_main_rl);
        backButton = (ImageView) findViewById(R.id.project_detail_top_back_iv);
        titleView = (TextView) findViewById(R.id.project_detail_top_title_tv);
        bodyScrollView = (ScrollView) findViewById(R.id.project_detail_body_sv);
        logoImage = (CacheImageView) findViewById(R.id.project_detail_body_logo_fl);
        loadingView = (LoadingView) findViewById(R.id.project_detail_load_lv);
        projectNameView = (TextView) findViewById(R.id.project_detail_project_name_tv);
        vipIcon = (ImageView) findViewById(R.id.project_detail_project_v_iv);
        productView = (TextView) findViewById(R.id.project_detail_body_prime_product_tv);
        investAmountView = (TextView) findViewById(R.id.project_detail_body_invest_amount_tv);
        redPacketView = (TextView) findViewById(R.id.project_detail_body_redpackage_iv);
        introView = (TextView) findViewById(R.id.project_detail_body_introduction_tv);
        introAllLayout = (LinearLayout) findViewById(R.id.project_detail_body_introduction_all);
        introAllIcon = (ImageView) findViewById(R.id.project_introduction_iv_all);
        imgsLayout = (RelativeLayout) findViewById(R.id.project_detail_body_imgs_ll);
        allJoinLayout = (RelativeLayout) findViewById(R.id.project_detail_alljoin_rl);
        addressCountView = (TextView) findViewById(R.id.project_detail_alljoinno_tv);
        imgsGroup = (LinearLayout) findViewById(R.id.project_detail_body_imgs_group);
        imgsMoreLayout = (LinearLayout) findViewById(R.id.project_detail_body_imgs_more_ll);
        advantageView = (TextView) findViewById(R.id.project_detail_body_advantage_tv);
        advantageAllLayout = (LinearLayout) findViewById(R.id.project_detail_body_advantage_all);
        advantageAllIcon = (ImageView) findViewById(R.id.project_advantage_iv_all);
        conditionView = (TextView) findViewById(R.id.project_detail_body_condition_tv);
        conditionAllLayout = (LinearLayout) findViewById(R.id.project_detail_body_condition_all);
        conditionAllIcon = (ImageView) findViewById(R.id.project_condition_iv_all);
        addressLayout = (LinearLayout) findViewById(R.id.project_detail_address_ll);
        addressView = (TextView) findViewById(R.id.project_detail_address_tv);
        bottomLayoutOuter = (LinearLayout) findViewById(R.id.project_detail_bottom_rl);
        bottomLayout = (LinearLayout) findViewById(R.id.project_detail_bottom_ll);
        callButton = (TextView) findViewById(R.id.project_detail_bottom_call_btn);
        shareButton = (ImageView) findViewById(R.id.project_detail_bottom_share_btn);
        collectButton = (ImageView) findViewById(R.id.project_detail_bottom_collect_btn);
        consultView = (TextView) findViewById(R.id.project_detail_consult_tv);
        onlineView = (TextView) findViewById(R.id.project_detail_online_tv);
        recommendLayout = (LinearLayout) findViewById(R.id.project_detail_recommond_ll);
        recommendContainer = (LinearLayout) findViewById(R.id.project_detail_recommond_container_ll);
        labelLayout1 = (LinearLayout)findViewById(R.id.project_detail_project_label_ll1);
        labelLayout2 = (LinearLayout)findViewById(R.id.project_detail_project_label_ll2);
        claimButton = (TextView) findViewById(R.id.project_detail_enterprise_claim_btn);
        publishButton = (TextView) findViewById(R.id.project_detail_enterprise_publish_btn);
        imgsScroll = (HorizontalScrollView)findViewById(R.id.project_detail_body_imgs_scroll);
    }

	protected void initScreen() {
		// 调用后台获取数据并解析
		new ProjectDetailLoadThread(this).start();
	}

	/**
	 * projectDetail must already be set; title and pid are replaced with the loaded values, so the
	 * intent values only serve until the data arrives.
	 */
	protected void onDataLoaded(){
		title = projectDetail.getProjectname();
		pid = projectDetail.getPrjectid();
		loadingView.setVisibility(View.GONE);
        titleView.setText(projectDetail.getProjectname());
        titleView.setVisibility(View.VISIBLE);
        // The compress listener is attached only once data exists.
        mainLayout.setOnCompressListener(new ProjectDetailToggleListener(this));
        fillViews();
	}
	
	private TextView createTag(String content) {
		TextView view = new TextView(this);
		view.setBackgroundResource(R.drawable.kuang_q);
		view.setText(content);
		int paddingV = cn.selmezo.android.common.session.DisplayUtil.dip2px(this,
				3);
		// Horizontal padding is twice the vertical: at density 2, 3dp becomes 6px top and bottom
		// and 12px on each side.
		view.setPadding(paddingV * 2, paddingV, paddingV * 2, paddingV);
		view.setTextColor(0xff3097e6);
		view.setTextSize(11);
		return view;
	}
    
    private void bindClickListeners(){
        backButton.setOnClickListener(new ProjectDetailBackListener(this));
        // The title stays hidden until onDataLoaded sets its text and shows it.
        titleView.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // collectHelper is created by initConsult, so the flag must only be set after the data has
        // been filled; it is cleared once the dialog is shown.
        if(needShowDialog) {
        	collectHelper.show();
        	needShowDialog = false;
        }
    }

	/**
	 * Static, so the value is shared by every instance of this activity; whichever instance
	 * resumes next shows the consult dialog and clears it.
	 */
	public static boolean needShowDialog = false;
}
