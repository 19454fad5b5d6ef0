/*
 * Shows two project tabs, projects under audit and collected projects, as fragments in a
 * ViewPager, laid out the same way as the collection screen. onCreate sets the layout, then the
 * bottom line, the views and the pager, in an order that initPager depends on. The static
 * ForumUploadCache.sourceTag acts as shared state with the upload flow. On each resume, the tag
 * "uploadproject" sends the pager back to page 0. onDestroy clears the tag so a later instance
 * does not act on it again.
 */
package cn.selmezo.android.modules.user.activity.fragmentactivity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.base.GestureActivity;
import cn.selmezo.android.modules.forum.utils.ForumUploadCache;
import cn.selmezo.android.modules.user.adapter.FragmentListAdapter;
import cn.selmezo.android.modules.user.upload.CollectProjectFragment;
import cn.selmezo.android.modules.user.upload.MyAuditProjectFragment;
import cn.selmezo.android.modules.user.utils.ScreenUtils;

import java.util.ArrayList;

public class MyProjectActivity extends GestureActivity {
	ViewPager viewPager;
	private TextView titleText;
	private ImageView backIcon;
	TextView tabButton1;
	TextView tabButton2;
	ImageView bottomLine;
	int lineWidth;// 细线宽度
	int lineOffset;// 细线偏移位置
	int currentIndex = 0;// 滑动条初识位置
	protected boolean firstLoad = true;

	private void initBottomLine() {
		bottomLine = (ImageView) findViewById(R.id.iv_bottom_line1);
		int screenW = ScreenUtils.getScreenWidth(this);
		Bitmap bottomLineBmp = BitmapFactory.decodeResource(getResources(),
				R.drawable.wdp_hd);
		bottomLineBmp = Bitmap.createScaledBitmap(bottomLineBmp, screenW / 3, 5,
				true);
		bottomLine.setImageBitmap(bottomLineBmp);

		lineWidth = bottomLineBmp.getWidth();
		// For a 720-pixel screen the line is 240 wide and sits (360 - 240) / 2 = 60 pixels from
		// the left, which centres it under the first half.
		lineOffset = (screenW / 2 - lineWidth) / 2;
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(lineOffset, 0, 0, 0);
		bottomLine.setLayoutParams(layoutParams);
	}

	protected void initView() {
		backIcon = (ImageView) findViewById(R.id.title_left_iv);
		titleText = (TextView) findViewById(R.id.title_middle_tv);
		titleText.setText("");

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		tabButton1 = (TextView) findViewById(R.id.creator_college_top_bt1);
		tabButton2 = (TextView) findViewById(R.id.creator_college_top_bt2);
		// ProjectTabClickListener receives the tab's page index, 0 or 1, at construction.
		tabButton1.setOnClickListener(new ProjectTabClickListener(this, 0));
		tabButton2.setOnClickListener(new ProjectTabClickListener(this, 1));

	}

	public void initPager() {
		ArrayList<Fragment> views = new ArrayList<Fragment>();
		Fragment Fragment1 = new MyAuditProjectFragment();
		Fragment Fragment2 = new CollectProjectFragment();
		views.add(Fragment1);
		views.add(Fragment2);

		FragmentListAdapter adapter = new FragmentListAdapter(
				getSupportFragmentManager(), views);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(0);
		tabButton1.setTextColor(getResources().getColor(R.color.white));
		tabButton1.setBackgroundResource(R.color.red);
		// The first tab starts white on red and the second on gray, matching page 0 set just
		// above.
		tabButton2.setBackgroundResource(R.color.light_gray_7);
		viewPager
				.setOnPageChangeListener(new ProjectPageChangeListener(this));
		backIcon.setOnClickListener(new ProjectBackClickListener(this));

	}

	/**
	 * 重写activity onCreate()
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		setContentView(R.layout.user_myproject);
		initBottomLine();
		initView();
		initPager();
	}


	@Override
	protected void onDestroy() {
		// Reset before super.onDestroy, so the static tag no longer marks a return from the upload
		// screen once this screen is gone.
		ForumUploadCache.sourceTag = "";
		super.onDestroy();
		
	}

	/**
	 * 当用户由上传项目跳转过来时，要重置fragment从第一个开始。
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Only the exact tag "uploadproject" moves the pager; a null or empty tag leaves the
		// current page. Only the page changes here, and the tab colours are not touched.
		if (ForumUploadCache.sourceTag != null
				&& !TextUtils.isEmpty(ForumUploadCache.sourceTag)
				&& ForumUploadCache.sourceTag.equals("uploadproject")) {
			viewPager.setCurrentItem(0);
		}
	}	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		// Runs once per instance, on the first focus change after onResume.
		if (firstLoad) {
			// 以编程方式点击第一个标签
			View view = findViewById(R.id.creator_college_top_bt1);
			view.performClick();
			firstLoad = false;
		}

	}
}
