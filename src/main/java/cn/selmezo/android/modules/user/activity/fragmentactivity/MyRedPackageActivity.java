/*
 * Shows two red-package tabs as fragments in a ViewPager, built the same way as the other two-tab
 * screens: layout, bottom line, views, then pager. The static
 * MyRedPackageUpdateActivity.EMPTY_STRING is shared state. When it holds "thirdPay" on resume,
 * this screen jumps to the second tab and restyles both tab buttons itself. onDestroy clears the
 * value. The first window focus change clicks the first tab in code.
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
import cn.selmezo.android.modules.user.activity.MyRedPackageUpdateActivity;
import cn.selmezo.android.modules.user.adapter.FragmentListAdapter;
import cn.selmezo.android.modules.user.upload.MyRedPackageFragment;
import cn.selmezo.android.modules.user.upload.MyRedPackageFragment2;
import cn.selmezo.android.modules.user.utils.ScreenUtils;

import java.util.ArrayList;

public class MyRedPackageActivity extends GestureActivity {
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

	/**
	 * 初始化滑动线
	 */
	private void initBottomLine() {
		bottomLine = (ImageView) findViewById(R.id.iv_bottom_line1);
		int screenW = ScreenUtils.getScreenWidth(this);
		Bitmap bottomLineBmp = BitmapFactory.decodeResource(getResources(),
				R.drawable.wdp_hd);
		// Scaled to a third of the screen width and 5 pixels high. With a 1080-pixel screen,
		// lineWidth is 360 and lineOffset is (540 - 360) / 2 = 90.
		bottomLineBmp = Bitmap.createScaledBitmap(bottomLineBmp, screenW / 3, 5,
				true);
		bottomLine.setImageBitmap(bottomLineBmp);

		lineWidth = bottomLineBmp.getWidth();
		lineOffset = (screenW / 2 - lineWidth) / 2;
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(lineOffset, 0, 0, 0);
		bottomLine.setLayoutParams(layoutParams);
	}

	/**
	 * 初始化activity组件
	 */
	protected void initView() {
		backIcon = (ImageView) findViewById(R.id.title_left_iv);
		titleText = (TextView) findViewById(R.id.title_middle_tv);
		titleText.setText("");

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		tabButton1 = (TextView) findViewById(R.id.creator_college_top_bt1);
		tabButton2 = (TextView) findViewById(R.id.creator_college_top_bt2);
		// Each RedPackageTabClickListener holds the page index, 0 or 1, that its tab stands for.
		tabButton1.setOnClickListener(new RedPackageTabClickListener(this, 0));
		tabButton2.setOnClickListener(new RedPackageTabClickListener(this, 1));

	}

	/**
	 * 初始化activity组件： fragment viewPager 适配器 ;
	 * setOnPageChangeListener(); 标题back 点击事件
	 */
	public void initPager() {
		ArrayList<Fragment> views = new ArrayList<Fragment>();
		Fragment Fragment1 = new MyRedPackageFragment();
		Fragment Fragment2 = new MyRedPackageFragment2();
		views.add(Fragment1);
		views.add(Fragment2);

		FragmentListAdapter adapter = new FragmentListAdapter(
				getSupportFragmentManager(), views);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(0);
		tabButton1.setTextColor(getResources().getColor(R.color.white));
		tabButton1.setBackgroundResource(R.color.red);
		// Unlike the other two-tab screens, the unselected second tab starts with a white
		// background, which the resume branch below also uses for an unselected tab.
		tabButton2.setBackgroundResource(R.color.white);
		viewPager
				.setOnPageChangeListener(new RedPackagePageChangeListener(this));
		backIcon.setOnClickListener(new RedPackageBackClickListener(this));

	}

	/**
	 * 重写activity onCreate()
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		setContentView(R.layout.user_myredpackage);
		initBottomLine();
		initView();
		initPager();
	}

	/**
	 * 清空支付标志
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared after super.onDestroy, so no later instance of this screen opens on the second
		// tab because of an old value.
		MyRedPackageUpdateActivity.EMPTY_STRING = "";
	}

	/**
	 * 第三方支付返回时切换到第二个标签页
	 */
	@Override
	protected void onResume() {
		super.onResume();

		// isEmpty also covers null, so only the exact value "thirdPay" switches to page 1. The
		// colour swap is done here because this branch sets the tab styles directly.
		if (!TextUtils.isEmpty(MyRedPackageUpdateActivity.EMPTY_STRING)
				&& MyRedPackageUpdateActivity.EMPTY_STRING.equals("thirdPay")) {
			viewPager.setCurrentItem(1);
			tabButton1.setTextColor(getResources().getColor(R.color.red));
			tabButton2.setTextColor(getResources().getColor(R.color.white));
			tabButton1.setBackgroundResource(R.color.white);
			tabButton2.setBackgroundResource(R.color.red);
		}
	}

	/**
	 * 首次获得焦点时以编程方式点击第一个标签
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Android calls onWindowFocusChanged after onResume, so on first show this click on the
		// first tab follows any switch the resume branch made.
		if (firstLoad) {
			View view = findViewById(R.id.creator_college_top_bt1);
			view.performClick();
			firstLoad = false;
		}

	}
}
