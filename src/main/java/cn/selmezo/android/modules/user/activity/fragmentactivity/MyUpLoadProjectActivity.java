/*
 * Hosts a step-by-step project form in a MyViewPager whose pages depend on the "from" and
 * "PROJECTTYPE" intent extras. onCreate reads the extras, then initView picks and orders the step
 * fragments and installs the adapter, and initBindings wires the step tabs and back icon.
 * Fragments call advance() through PageAdvancer to move forward one page. getPage hands back a
 * page as an UploadPage, which carries the optional UpDateInfoBean. The back key asks for
 * confirmation, except in the "checking" mode, which clears the shared ForumUploadCache image
 * state and closes.
 */
package cn.selmezo.android.modules.user.activity.fragmentactivity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.widget.PressedLayout;
import cn.selmezo.android.modules.base.GestureActivity;
import cn.selmezo.android.modules.forum.utils.ForumUploadCache;
import cn.selmezo.android.modules.user.adapter.FragmentListAdapter;
import cn.selmezo.android.modules.user.entity.UpDateInfoBean;
import cn.selmezo.android.modules.user.upload.UploadCompanyFragment;
import cn.selmezo.android.modules.user.upload.UploadProjectFragment;
import cn.selmezo.android.modules.user.upload.UploadProjectPicFragment;
import cn.selmezo.android.modules.user.widget.MyViewPager;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class MyUpLoadProjectActivity extends GestureActivity implements PageAdvancer{
	ImageView pressIcon1;
	private ImageView pressIcon2;
	TextView tabText1;
	TextView tabText2;
	TextView tabText3;
	PressedLayout pressLayout1;
	PressedLayout pressLayout2;
	PressedLayout pressLayout3;
	String projectType="";// 默认为空
	ArrayList fragments;
	private FragmentListAdapter pagerAdapter; 
	String fromPage;// 上一页传来的来源标记：upload、claim、checking、modification
	
	UpDateInfoBean updateInfo;
	UploadCompanyFragment stepOneFragment;
	UploadProjectFragment stepTwoFragment;
	UploadProjectPicFragment stepThreeFragment;
	MyViewPager viewPager;
	private TextView titleText;
	TextView checkProjectText;
	private ImageView backIcon;
	ImageView nextIcon;// 进入到下一个fragment的箭头
	ImageView nextIcon1;// 进入到下一个fragment的箭头
	private ImageView viewIcon;
	private ImageView pressIcon;
	protected boolean firstLoad = true;
	 
	/**
	 * 从上一个intent中获取必要信息
	 */
	private void loadIntentExtras() {
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				fromPage = bundle.getString("from"); 
				projectType=bundle.getString("PROJECTTYPE");
				// 已入驻供应商的项目信息详情
				updateInfo=(UpDateInfoBean)bundle.getSerializable("UPDATEINFOBEAN");
			}
		}
	}
	/**
	 * Runs only when selectedImages is non-null and non-empty; it then also empties
	 * tempSelectedImages and zeroes both counters.
	 */
	final  void clearUploadCache(){
		if(ForumUploadCache.selectedImages!=null&&ForumUploadCache.selectedImages.size()>0){
			ForumUploadCache.selectedImages.clear();
			ForumUploadCache.tempSelectedImages.clear();
			ForumUploadCache.lastProcessedCount=0;	
			ForumUploadCache.processedCount=0;
		}
	}


	/**
	 * Every fragment placed in the pager must implement UploadPage for this cast to succeed; page
	 * must lie in 0 to size - 1.
	 */
	public UploadPage getPage(int page) {
		return (UploadPage) fragments.get(page);
	}
	@Override
	public void advance() {
		// On the last page ViewPager clamps the index, so the page stays put; any exception here
		// is swallowed.
		try {
			viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
		} catch (Exception e) {

		}
	}
	/**
	 * Replaces any earlier adapter, starts at page 0 and installs the page-change listener.
	 */
	public void setupPager(ArrayList fragments) {

		pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(),fragments);

		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
		viewPager
				.setOnPageChangeListener(new UpLoadPageChangeListener(this));

	}

	/**
	 * 初始化组件
	 * 
	 */
	@SuppressLint("NewApi")
	protected void initView() {
		backIcon = (ImageView) findViewById(R.id.title_left_iv);
		nextIcon = (ImageView) findViewById(R.id.next_iv);
		nextIcon1 = (ImageView) findViewById(R.id.next_iv1);
		viewIcon = (ImageView) findViewById(R.id.view);
		pressIcon = (ImageView) findViewById(R.id.press_iv);
		pressIcon1 = (ImageView) findViewById(R.id.press1_iv);
		pressIcon2 = (ImageView) findViewById(R.id.press2_iv);
		titleText = (TextView) findViewById(R.id.title_middle_tv);
		checkProjectText=(TextView)findViewById(R.id.check_project_tv);
		viewPager = (MyViewPager) findViewById(R.id.viewpager);
		viewPager.setScrollble(true);
		pressLayout1 = (PressedLayout) findViewById(R.id.press);
		pressLayout2 = (PressedLayout) findViewById(R.id.press1);
		pressLayout3 = (PressedLayout) findViewById(R.id.press2);
		tabText1 = (TextView) findViewById(R.id.t);
		tabText2 = (TextView) findViewById(R.id.t1);
		tabText3 = (TextView) findViewById(R.id.t2);
		
		  
		// 创建fragment集合
		fragments = new ArrayList();
		// All three steps are built in every mode, even when step two is not placed in the pager.
		stepOneFragment = new  UploadCompanyFragment(); // 公司信息
		stepTwoFragment = new UploadProjectFragment(); // 项目信息
		stepThreeFragment = new UploadProjectPicFragment();
		// "upload" gives three pages. "claim" gives two, company then pictures with upload type 1,
		// and hides the step-two tab. "checking" and "modification" give three pages when
		// projectType is "1" and two otherwise. Any other value leaves the list empty, so the
		// pager has no pages.
		if (fromPage.equals("upload")) {// 第一次上传项目
			viewPager.setOffscreenPageLimit(3);
			titleText.setText("");
			// 将fragment加入到集合中
			fragments.add(stepOneFragment.setStep(0)); // 第一页
			fragments.add(stepTwoFragment.setStep(1)); // 第二页
			fragments.add(stepThreeFragment.setUploadType(2));// 第三页
			
		} else if(fromPage.equals("claim")) {// 项目认领
			viewPager.setOffscreenPageLimit(2);
			titleText.setText("");
			tabText2.setVisibility(View.GONE);
			nextIcon.setVisibility(View.GONE);
			pressLayout2.setVisibility(View.GONE);
			viewIcon.setVisibility(View.GONE);
			// 将fragment加入到集合中
			fragments.add(stepOneFragment.setStep(0)); // 第一页
			fragments.add(stepThreeFragment.setUploadType(1));// 第二页
		} else if(fromPage.equals("checking")){// 项目信息正在审核中
			titleText.setText("审核中的项目");
			tabText1.setText("");
			tabText2.setText("");
			tabText3.setText("");
			
			pressIcon1.setImageResource(R.drawable.project_bg2);
			pressIcon2.setImageResource(R.drawable.quality_bg2);
			checkProjectText.setVisibility(View.VISIBLE);
			checkProjectText.setText(R.string.business_check_info);
			// Only "checking" turns swiping off; the other modes keep the true set when the pager
			// was found.
			viewPager.setScrollble(false);// 禁用viewpager滑动
			// 将fragment加入到集合中
			
			if(projectType.equals("1")){
				viewPager.setOffscreenPageLimit(3);
				fragments.add(stepOneFragment.setStep(0)); // 第一页
				fragments.add(stepTwoFragment.setStep(1)); // 第二页
				fragments.add(stepThreeFragment.setUploadType(2));// 第三页
			}else{
				tabText2.setVisibility(View.GONE);
				nextIcon.setVisibility(View.GONE);
				pressLayout2.setVisibility(View.GONE);
				viewIcon.setVisibility(View.GONE);
				// 将fragment加入到集合中
				fragments.add(stepOneFragment.setStep(0)); // 第一页
				fragments.add(stepThreeFragment.setUploadType(1));// 第二页
			}
			
			// This runs before setupPager, while the pager still reports item 0, so only the
			// first-step fragment receives updateInfo.
			UploadPage uploadPage = getPage(viewPager.getCurrentItem());//获取fragment
			uploadPage.setUpdateInfo(updateInfo);//置入updateInfo 信息
		} else if(fromPage.equals("modification")){// 项目信息审核被驳回后
			titleText.setText("");
			tabText1.setText("");
			tabText2.setText("");
			tabText3.setText("");
			pressIcon1.setImageResource(R.drawable.project_bg2);
			pressIcon2.setImageResource(R.drawable.quality_bg2);
			checkProjectText.setVisibility(View.VISIBLE);
			checkProjectText.setText(R.string.chang_upload_info);
			
			if(projectType.equals("1")){
				viewPager.setOffscreenPageLimit(3);
				fragments.add(stepOneFragment.setStep(0)); // 第一页
				fragments.add(stepTwoFragment.setStep(1)); // 第二页
				fragments.add(stepThreeFragment.setUploadType(2));// 第三页
			}else {
				tabText2.setVisibility(View.GONE);
				nextIcon.setVisibility(View.GONE);
				pressLayout2.setVisibility(View.GONE);
				viewIcon.setVisibility(View.GONE);
				// 将fragment加入到集合中
				fragments.add(stepOneFragment.setStep(0)); // 第一页
				fragments.add(stepThreeFragment.setUploadType(1));// 第二页
			}
			UploadPage uploadPage = getPage(viewPager.getCurrentItem());
			uploadPage.setUpdateInfo(updateInfo);
		}	

		// The adapter is installed only after the mode branch has fixed the fragment list and its
		// order.
		setupPager(fragments);
		stepOneFragment
				.setListener(new UpLoadInfoUpdateListener(this));
		// Wired even in two-page modes, where this fragment is never shown.
		stepTwoFragment
				.setListener(new UpLoadClaimUpdateListener(this));
	}

	/**
	 * Must follow initView, since it uses the views found there; it marks the first step as
	 * selected to match page 0.
	 */
	public void initBindings() {
		pressLayout1.setSelected(true);
		tabText1.setSelected(true);
		nextIcon.setImageResource(R.drawable.w_next);
		nextIcon1.setImageResource(R.drawable.w_next);
		pressLayout1.setOnClickListener(new UpLoadTabClickListener(this,0));
		pressLayout2.setOnClickListener(new UpLoadTabClickListener(this,1));
		pressLayout3.setOnClickListener(new UpLoadTabClickListener(this,2));
		backIcon.setOnClickListener(new UpLoadBackClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_myupload_project);
		// Extras must be read before initView, which branches on fromPage and projectType.
		loadIntentExtras();
		initView();
		initBindings();
	}
  
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed, so the default handling never finishes the screen as
		// well. In every mode but "checking", a dialog appears and only its positive button,
		// through UpLoadExitListener, acts; the negative button just dismisses it.
		if(event.getKeyCode()==KeyEvent.KEYCODE_BACK){		
			
			if (!fromPage.equals("checking")) {
	        	new AlertDialog.Builder(this)
  			.setTitle("")  // title
  			.setMessage("退出信息将无法保存！")   // message
  			.setPositiveButton("", new UpLoadExitListener(this))
  			.setNegativeButton("", null)
  			.show();
  		} else {
  			clearUploadCache();
  			finish();
  			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
  		}
			return true;
			}
		return super.onKeyDown(keyCode, event);
    }
	
	
}
