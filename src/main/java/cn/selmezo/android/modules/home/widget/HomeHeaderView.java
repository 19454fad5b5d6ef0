/*
 * Builds the home screen header from an inflated layout and fills it in stages. loadHomeData
 * starts HomeDataLoader on a new thread, which stores parsed lists into the package-visible fields
 * and posts codes that headerHandler turns into populate calls. The banners run as a looping
 * pager, and BannerPageListener and RotateHandler read and write bannerIndex, currentPageIndex,
 * pageChanged and currentPointView. init must finish finding every view before any populate method
 * runs, since all of them dereference those views. The activity and product lists are static, so
 * every instance shares them.
 */
package cn.selmezo.android.modules.home.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.entity.BannerProjectBean;
import cn.selmezo.android.common.list.ViewListPagerAdapter;
import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.common.session.DisplayUtil;
import cn.selmezo.android.common.widget.BannerImageView;
import cn.selmezo.android.common.widget.CacheImageView;
import cn.selmezo.android.common.widget.SlideableViewPager;
import cn.selmezo.android.common.widget.pullrefreshview.RefreshableListView;
import cn.selmezo.android.modules.home.HomeFragment;
import cn.selmezo.android.modules.home.entity.ChoicenessActivityBean;
import cn.selmezo.android.modules.home.entity.CompensateFirstBean;
import cn.selmezo.android.modules.home.entity.ItemListBean;
import cn.selmezo.android.modules.home.entity.StarProjectBean;
import cn.selmezo.android.modules.other.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeHeaderView extends RelativeLayout {

    private View headerView;

    /**
     * Package-visible so BannerPageListener and RotateHandler can move the pager directly.
     */
    SlideableViewPager bannerPager;
 
    private RelativeLayout bannerContainer;
    
    /**
     * Holds one dot per banner page, padded edges included, so child indexes match pager
     * positions.
     */
    LinearLayout pointsLayout; 
    
    private LinearLayout itemListLayout;
    
    private LinearLayout activitiesLayout;
    
    private LinearLayout productsLayout;
    
    private LinearLayout advancePaymentLayout;

    private CacheImageView advancePaymentImage;
    
    private LinearLayout bottomLayout;
    
    private LinearLayout moreLayout;
    
    private LinearLayout productsContentLayout;
    
    private LinearLayout activitiesContentLayout;

    /**
     * Pager pages: initBanner sets a single empty page and populateBanners replaces it with the
     * padded list, whose size the listener and RotateHandler use for wrap-around.
     */
    List bannerViews = new ArrayList();
    
    /**
     * The eight category slots, added in layout order by initViews; index i in each of the three
     * lists belongs to the same slot.
     */
    private List labelImages = new ArrayList();
    private List labelLayouts = new ArrayList();
    private List labelTexts = new ArrayList();
    
    /**
     * Written by HomeDataLoader on its thread and read by the populate methods after the matching
     * message arrives.
     */
    List banners = new ArrayList();
    List itemTypes = new ArrayList();
    List advancePayments = new ArrayList();
    /**
     * Static, so every HomeHeaderView reads and overwrites the same activity and product lists.
     */
    static List activityList = new ArrayList();
    static List starProjectList = new ArrayList();

    @SuppressLint("HandlerLeak")
    Handler headerHandler = new HeaderHandler(this);

    /**
     * Set and cleared by HomeDataLoader.run; loadHomeData checks it to avoid starting another
     * loader.
     */
    boolean loading = false;

    /**
     * The page RotateHandler advances from; BannerPageListener sets it to the mapped position on
     * each selection.
     */
    int bannerIndex = 0;

    @SuppressLint("HandlerLeak")
    private Handler rotateHandler = new RotateHandler(this);

    public HomeHeaderView(Context context) {
        super(context);
        // initBanner casts the context to Activity, so this view must be created with an Activity
        // context.
        init();
    }

    /**
     * Does nothing for a null or empty list, which leaves the single empty page in place.
     * Otherwise it pads the list, builds one BannerImageView per padded entry, wires the looping
     * listener, rebuilds the dots and shows the first real banner.
     */
    final void populateBanners() {
        if(banners == null || banners.size() <= 0) {
            return;
        }
        
        bannerContainer.setVisibility(View.VISIBLE);
        
        //建议循环，多加两个，一个最后的，一个最开始
        List loopImages = new ArrayList(); 
        // With banners [a, b, c] the padded list is [c, a, b, c, a]; the extra ends let the user
        // swipe past either edge before BannerPageListener jumps back.
        loopImages.add(banners.get(banners.size() - 1));
        
        for(Object bean : banners) {
            loopImages.add(bean);
        }
        
        loopImages.add(banners.get(0));
        
        bannerViews = new ArrayList();
        for (int i = 0; i < loopImages.size(); i++) {
            // Each view gets its position minus one, and position 0 takes the last index: for five
            // padded entries the views get 4, 0, 1, 2, 3.
            int index = i - 1;
            if(index < 0) {
                index = loopImages.size() - 1;
            }
            BannerImageView biv = new BannerImageView(getContext(), "1", index);
            bannerViews.add(biv);
        }

        ViewListPagerAdapter adapter = new ViewListPagerAdapter(bannerViews);
        bannerPager.setAdapter(adapter);
        // The listener gets loopImages rather than banners, so its lookups use padded positions.
        bannerPager.setOnPageChangeListener(new BannerPageListener(this, loopImages));
        
        //增加分页器
        pointsLayout.removeAllViews();
        
        // Decoded only to size each dot to the drawable's pixel dimensions.
        Bitmap bp = BitmapFactory.decodeResource(getResources(), R.drawable.point_normal);
        for (int i = 0; i < bannerViews.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(bp.getWidth(), bp.getHeight());
            layoutParams.leftMargin = 3;
            layoutParams.rightMargin = 3;
            imageView.setLayoutParams(layoutParams);
            imageView.setBackgroundResource(R.drawable.point_normal);
            // The dots for the two padded copies are hidden, so the visible dots match the real
            // banner count.
            if (i == 0 || i == bannerViews.size() - 1) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
            }

            pointsLayout.addView(imageView);
        }

        ImageView imageView = (ImageView) pointsLayout.getChildAt(0);
        imageView.setBackgroundResource(R.drawable.point_read);
        currentPointView = imageView;
        
        bannerPager.setSlideBorderMode(1);

        bannerPager.startAutoScroll();
        bannerPager.setInterval(5000);

        // Only the first real page gets its data here; the other pages get theirs when
        // BannerPageListener selects them.
        BannerImageView biv = (BannerImageView) bannerViews.get(1);
        biv.setInternetData((BannerProjectBean)loopImages.get(1));
        
        // Jumps without animation to currentPageIndex, which starts at 1, the first real banner;
        // on a later refresh it keeps whatever value the listener last stored.
        bannerPager.setCurrentItem(currentPageIndex, false);
    }

    /**
     * The dot currently drawn with point_read; it is reset to point_normal when another page is
     * selected.
     */
    ImageView currentPointView;

    /**
     * Starts at 1 because position 0 holds the padded copy of the last banner.
     */
    int currentPageIndex = 1;
    
    /**
     * Set on each page selection and cleared when scrolling goes idle, so BannerPageListener's
     * no-animation jump runs once per swipe.
     */
    boolean pageChanged = false; //标识是否上一次滚动引起的
    
    /**
     * Fills the category slots from itemTypes, or hides the whole section when the list is null or
     * empty.
     */
    final void populateItemList() {
        if(itemTypes != null && itemTypes.size() > 0) {
            
        	//设置分类图标数据
            int count = Math.min(itemTypes.size(), Math.min(labelImages.size(), Math.min(labelTexts.size(), labelLayouts.size())));
            // Fills only as many slots as both the data and the views allow: ten items fill all
            // eight slots, while five items leave the last three slots as the layout defines them.
            // An icon loads only when its URL is non-empty and starts with "http". Index 7 gets no
            // item listener because its layout is also moreLayout, which keeps its own listener.
            for (int i = 0; i < count; i++) {
            	
                //填充图片
                if(!TextUtils.isEmpty(((ItemListBean)itemTypes.get(i)).getImageUrl()) && ((ItemListBean)itemTypes.get(i)).getImageUrl().startsWith("http")) {
                        ((CacheImageView)labelImages.get(i)).displayImage(((ItemListBean)itemTypes.get(i)).getImageUrl());
                }
                
                //填充文字
                ((TextView)labelTexts.get(i)).setText(((ItemListBean)itemTypes.get(i)).getSecondTypeName());
                
                //增加点击事件
                if(i != 7) {
                    ((LinearLayout)labelLayouts.get(i)).setOnClickListener(new ItemListClickListener(this, i));
                }
            }
            
            if(itemListLayout.getVisibility() == View.GONE) {
                itemListLayout.setVisibility(View.VISIBLE);
            }
            
            // Marks the main guide as seen only when the view sits in a MainActivity that is
            // currently showing HomeFragment.
            if(!AppPreferences.hasGuideMain()) {
                if(getContext() instanceof MainActivity) {
                    MainActivity activity = (MainActivity)getContext();
                    if(activity.currentFragment instanceof HomeFragment) {
                        AppPreferences.setHasGuideMain(true);
                    }
                }
            }
        } else {
            if(itemListLayout.getVisibility() != View.GONE) {
                itemListLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows only the first entry of advancePayments as a tappable image, or hides the section for
     * a null or empty list.
     */
    final void populateAdvancePayment() {
        if(advancePayments != null && advancePayments.size() > 0) {
            CompensateFirstBean compensateFirstBean = (CompensateFirstBean) advancePayments.get(0);
            advancePaymentLayout.setVisibility(View.VISIBLE);
            
            // Both specs of 0 mean an unspecified size, so getMeasuredWidth reports the width the
            // image itself wants rather than a size set by its parent.
            advancePaymentImage.measure(0, 0);
            
            // 获取屏幕宽度
            DisplayMetrics dm = new DisplayMetrics();
            
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(dm);
            
            int screenWidth = dm.widthPixels;
            
            // 容器的左右边距
            int paddingWidth = advancePaymentImage.getLeft() + advancePaymentImage.getRight() + advancePaymentLayout.getLeft()
                    + advancePaymentLayout.getRight();
            
            // Subtracts the summed left and right edges of the image and its layout from the
            // measured width; these position values stay zero until the views have been laid out.
            int width = advancePaymentImage.getMeasuredWidth() - paddingWidth;
            
            if(width < screenWidth) {
            	ViewGroup.LayoutParams params = advancePaymentImage.getLayoutParams();
            	// Keeps the height at 168/708 of the screen width, multiplying before dividing to
            	// keep integer precision: a screen 1080 px wide gives 1080 * 168 / 708 = 256.
            	params.height = screenWidth * 168 / 708;
            	advancePaymentImage.setLayoutParams(params);
            }
            
            advancePaymentImage.displayImage(compensateFirstBean.getImageUrl());
            
            //增加点击事件
            advancePaymentImage.setOnClickListener(new CompensateClickListener(this, compensateFirstBean));
            
        } else {
            advancePaymentLayout.setVisibility(View.GONE);
        }
    }
    
    /**
     * Rebuilds the horizontal row of activity cards from the static activityList, then recomputes
     * the bottom section's visibility.
     */
    final void populateActivities() {
        
        if(activityList != null && activityList.size() > 0) {
            // The default card drawable is decoded only to read its pixel size, which every card
            // uses, and is recycled at once because each card loads its own copy through
            // setImageResource.
            Bitmap bp = BitmapFactory.decodeResource(getResources(), R.drawable.sy_cst280);
            int width = bp.getWidth();
            int height = bp.getHeight();
            
            bp.recycle();

            activitiesContentLayout.removeAllViews();
            for (int i = 0; i < activityList.size(); i++) {
                ChoicenessActivityBean item = (ChoicenessActivityBean)activityList.get(i);
                
                CacheImageView imageView = new CacheImageView(getContext());
                imageView.setImageResource(R.drawable.sy_cst280);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setAdjustViewBounds(true);
                
                imageView.displayImage(item.getActivityImageUrl());
                
                activitiesContentLayout.addView(imageView);
                // addView gives the child LinearLayout params, so they are read after adding and
                // edited in place.
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                param.width = width;
                param.height = height;
                
                int dimen = DisplayUtil.dip2px(getContext(), 5);
                
                // With d equal to 5 dp in pixels, three cards get left margins 2d, d, d and right
                // margins d, d, 2d, while a single card gets 2d on both sides.
                if (i == 0) {
                    param.leftMargin = 2 * dimen;
                } else {
                    param.leftMargin = dimen;
                }

                if (i == activityList.size() - 1) {
                    param.rightMargin = 2 * dimen;
                } else {
                    param.rightMargin = dimen;
                }
                param.topMargin = dimen;
                param.bottomMargin = dimen;
                
                imageView.setOnClickListener(new ChoicenessClickListener(this, item, i));
            }
            
            if(activitiesLayout.getVisibility() == View.GONE) {
                activitiesLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if(activitiesLayout.getVisibility() != View.GONE) {
                activitiesLayout.setVisibility(View.GONE);
            }
        }
        
        updateBottomVisibility();
    }

    /**
     * Builds the same card layout as populateActivities, from starProjectList into the products
     * row; unlike the activity cards, these do not set adjustViewBounds.
     */
    final void populateProducts() {
        if(starProjectList != null && starProjectList.size() > 0) {
        	 Bitmap bp = BitmapFactory.decodeResource(getResources(), R.drawable.sy_cst280);
             int width = bp.getWidth();
             int height = bp.getHeight();
             
             bp.recycle();

            productsContentLayout.removeAllViews();
            for (int i = 0; i < starProjectList.size(); i++) {
                StarProjectBean item = (StarProjectBean)starProjectList.get(i);
                
                CacheImageView imageView = new CacheImageView(getContext());
                imageView.setImageResource(R.drawable.sy_cst280);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.displayImage(item.getStarItemImage());
                
                productsContentLayout.addView(imageView);
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                param.width = width;
                param.height = height;
                
                int dimen = DisplayUtil.dip2px(getContext(), 5);
                
                if (i == 0) {
                    param.leftMargin = 2 * dimen;
                } else {
                    param.leftMargin = dimen;
                }

                if (i == starProjectList.size() - 1) {
                    param.rightMargin = 2 * dimen;
                } else {
                    param.rightMargin = dimen;
                }
                param.topMargin = dimen;
                param.bottomMargin = dimen;
                
                imageView.setOnClickListener(new StarProjectClickListener(this, item, i));
            }
            if(productsLayout.getVisibility() == View.GONE) {
                productsLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if(productsLayout.getVisibility() != View.GONE) {
                productsLayout.setVisibility(View.GONE);
            }
        }
        
        updateBottomVisibility();
    }
    
    /**
     * Hides the bottom block only when both static lists are null or empty; it runs after either
     * row is rebuilt because it reads both lists.
     */
    private void updateBottomVisibility() {
        if((activityList == null || activityList.size() <= 0) && (starProjectList == null || starProjectList.size() <= 0)) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * inflate with a non-null root attaches the layout and returns that root, so headerView is
     * this view itself.
     */
    protected void initViews() {
        //内容界面
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.view_homeheader, this);

        bannerPager = (SlideableViewPager) headerView.findViewById(R.id.homeheader_topbanner_vp);
        bannerContainer = (RelativeLayout) headerView.findViewById(R.id.homeheader_viewpager_rl);
        pointsLayout = (LinearLayout) headerView.findViewById(R.id.homeheader_toppoints_ll);
        
        itemListLayout = (LinearLayout)headerView.findViewById(R.id.homeheader_item_list_ll);
        
        advancePaymentLayout = (LinearLayout)headerView.findViewById(R.id.homeheader_xxpf_ll);
        advancePaymentImage = (CacheImageView)headerView.findViewById(R.id.homeheader_xxpf_iv);
        
        labelImages.add((CacheImageView)headerView.findViewById(R.id.homeheader_label_iv1));
        labelImages.add((CacheImageView)headerView.findViewById(R.id.homeheader_label_iv2));
        labelImages.add((CacheImageView)headerView.findViewById(R.id.homeheader_label_iv3));
        labelImages.add((CacheImageView)headerView.findViewById(R.id.homeheader_label_iv4));
        labelImages.add((CacheImageView)headerView.findViewById(R.id.homeheader_label_iv5));
        labelImages.add((CacheImageView)headerView.findViewById(R.id.homeheader_label_iv6));
        labelImages.add((CacheImageView)headerView.findViewById(R.id.homeheader_label_iv7));
        labelImages.add((CacheImageView)headerView.findViewById(R.id.homeheader_label_iv8));
        
        labelLayouts.add((LinearLayout)headerView.findViewById(R.id.homeheader_label_ll1));
        labelLayouts.add((LinearLayout)headerView.findViewById(R.id.homeheader_label_ll2));
        labelLayouts.add((LinearLayout)headerView.findViewById(R.id.homeheader_label_ll3));
        labelLayouts.add((LinearLayout)headerView.findViewById(R.id.homeheader_label_ll4));
        labelLayouts.add((LinearLayout)headerView.findViewById(R.id.homeheader_label_ll5));
        labelLayouts.add((LinearLayout)headerView.findViewById(R.id.homeheader_label_ll6));
        labelLayouts.add((LinearLayout)headerView.findViewById(R.id.homeheader_label_ll7));
        labelLayouts.add((LinearLayout)headerView.findViewById(R.id.homeheader_label_ll8));
        
        labelTexts.add((TextView)headerView.findViewById(R.id.homeheader_label_tv1));
        labelTexts.add((TextView)headerView.findViewById(R.id.homeheader_label_tv2));
        labelTexts.add((TextView)headerView.findViewById(R.id.homeheader_label_tv3));
        labelTexts.add((TextView)headerView.findViewById(R.id.homeheader_label_tv4));
        labelTexts.add((TextView)headerView.findViewById(R.id.homeheader_label_tv5));
        labelTexts.add((TextView)headerView.findViewById(R.id.homeheader_label_tv6));
        labelTexts.add((TextView)headerView.findViewById(R.id.homeheader_label_tv7));
        labelTexts.add((TextView)headerView.findViewById(R.id.homeheader_label_tv8));
        
        // The same view as the eighth entry of labelLayouts; populateItemList skips that index, so
        // this listener is not replaced.
        moreLayout = (LinearLayout)headerView.findViewById(R.id.homeheader_label_ll8);
        
        activitiesLayout = (LinearLayout) headerView.findViewById(R.id.homeheader_activities_ll);
        activitiesContentLayout = (LinearLayout) headerView.findViewById(R.id.homeheader_activities_content_ll);
        
        productsLayout = (LinearLayout) headerView.findViewById(R.id.homeheader_products_ll);
        productsContentLayout = (LinearLayout) headerView.findViewById(R.id.homeheader_products_content_ll);
        
        bottomLayout = (LinearLayout) headerView.findViewById(R.id.homeheader_bottom_ll);
    }

    /**
     * Registers the banner pager with the pull-refresh list so the pager can take horizontal
     * swipes; the pager exists only after construction.
     */
    public void bindPullRefresh(RefreshableListView pullRefreshView) {
        pullRefreshView.addSlideableView(bannerPager);
    }

    /**
     * Order matters: initBanner and initListeners use views that initViews finds.
     */
    protected void init() {
        initViews();
        initBanner();
        initListeners();
    }

    /**
     * Sizes the pager and its container to the screen width, scaled by the aspect ratio of the
     * banner drawable, then installs one empty page. For a 1080 px screen and a 750 × 300 decode,
     * the height is 1080 / 750 * 300 = 432.
     */
    protected void initBanner() {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
        float w = dm.widthPixels;
        
        Bitmap bpBig = BitmapFactory.decodeResource(getResources(), R.drawable.sy_cst750);
        
        int bannerWidth = bpBig.getWidth();
        int bannerHeight = bpBig.getHeight();
        // w is a float, so the division keeps its fraction until the cast truncates the result.
        int height = (int)(w / bannerWidth * bannerHeight);
        bpBig.recycle();
        
        bannerPager.getLayoutParams().height = height;
        bannerContainer.getLayoutParams().height = height;

        // 默认先放空图
        bannerViews = new ArrayList();
        BannerImageView biv = new BannerImageView(getContext(), "1", 0);
        bannerViews.add(biv);

        ViewListPagerAdapter adapter = new ViewListPagerAdapter(bannerViews);
        bannerPager.setAdapter(adapter);
    }

    protected void initListeners() {
        moreLayout.setOnClickListener(new MoreClickListener(this));
    }

    /**
     * Skips starting a loader while the flag shows one in progress; the flag is only set inside
     * run, after the thread has started.
     */
    public void loadHomeData() {
        if (!loading) {
            new Thread(new HomeDataLoader(this)).start();
        }
    }

}
